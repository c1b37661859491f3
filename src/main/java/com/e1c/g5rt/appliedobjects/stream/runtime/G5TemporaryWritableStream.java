/*
 * Temporary byte store. Writes pass through a counting layer into Guava's FileBackedOutputStream,
 * which holds data in memory up to fileThreshold bytes and then moves it to a temporary file.
 * getSize reports the bytes written, and getReadableStream flushes and then opens a fresh reader
 * over the content. close resets the backing store before the usual flush and close.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamType;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5CountingOutputStream;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.io.ByteSource;
import com.google.common.io.FileBackedOutputStream;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class G5TemporaryWritableStream
	extends G5WritableStream
{

	private static final Logger LOGGER = LoggerFactory
		.getLogger(G5TemporaryWritableStream.class);

	public	G5TemporaryWritableStream(final int fileThreshold)
	{
		// With true, the backing store also resets when it is finalized.
		super(new G5CountingOutputStream
			(new FileBackedOutputStream(fileThreshold, true)));
	}

	//region	Size

	public long		getSize()
	{
		// Taken from the counting layer, so it includes bytes still buffered.
		return ((G5CountingOutputStream)out).getSize();
	}

	//endregion

	//region	override	WritableStream


	@Override public IG5Type	getG5Type()
	{
		return TemporaryWritableStreamType.INSTANCE;
	}

	//endregion

	public ByteSource	asByteSource()
	{
		// Flushing first makes everything written so far part of the exposed content.
		flush();
		return ((FileBackedOutputStream)((G5CountingOutputStream)out).getInner()).asByteSource();
	}

	public G5ReadableStream getReadableStream()
	{
		// Each call returns an independent reader that starts at the first byte and keeps a
		// reference to this stream.
		return new G5TemporaryReadableStream(this);
	}


	public static final class 	G5TemporaryReadableStream
		extends 				G5ReadableStream
	{

		/**
		 * Создает поток чтения по временному потоку.
		 * Хранит ссылку на временный поток-владелец.
		 */
		private 				G5TemporaryReadableStream(final G5TemporaryWritableStream owner)
		{
			super(openStream(owner), null);
			this.owner = owner;
		}

		public G5TemporaryWritableStream	owner()
		{
			return owner;
		}

		private final G5TemporaryWritableStream owner;

		private static InputStream	openStream(final G5TemporaryWritableStream owner)
		{
			try
			{
				return owner.asByteSource().openStream();
			}
			catch (final IOException e)
			{
				throw new G5InputOutputException(e);
			}
		}

	}

	@Override
	public void close()
	{
		// A null out means the stream is already closed, so a second close is a no-op.
		if (out == null)
		{
			return;
		}
		try
		{
			((FileBackedOutputStream)((G5CountingOutputStream)out).getInner()).reset();
		}
		catch (IOException e)
		{
			// A failed reset is only logged, so the close below still runs.
			LOGGER.warn("Reset temporary write stream on close {}.", e.getMessage());
		}
		super.close();
	}

}
