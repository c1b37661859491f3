/*
 * Wraps any OutputStream as a runtime writable stream. A buffering layer is added only when the
 * target does not already buffer. The closed state is out == null: beforeWrite and beforeFlush
 * throw once it is set. It also provides a UTF-8 string write and copyFrom helpers that flush
 * after copying. close flushes, closes and clears out, and closing again does nothing.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamType;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5ProxyOutputStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.google.common.io.FileBackedOutputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class G5WritableStream
	extends G5ProxyOutputStream
	implements IG5Closeable
{

	//region	==================  Wrap  ==================

	public static	G5WritableStream	wrap(final OutputStream outputStream)
	{
		// An existing writable stream is returned as is, so it is not buffered twice.
		if (outputStream instanceof G5WritableStream)
		{
			return (G5WritableStream)outputStream;
		}
		return new G5WritableStream(outputStream);
	}

	protected		G5WritableStream(final OutputStream outputStream)
	{
		super(wrapBuffered(outputStream));
	}

	private static OutputStream	wrapBuffered(final OutputStream outputStream)
	{
		if (isBuffered(outputStream)) return outputStream;

		// A null argument fails every instanceof test and is rejected here.
		G5Preconditions.checkArgumentNotNull(outputStream);
		return new BufferedOutputStream(outputStream);
	}

	private static boolean		isBuffered(final OutputStream outputStream)
	{
		// Recursion looks through proxy layers, so the temporary stream's counting layer over a
		// FileBackedOutputStream counts as buffered and gets no extra buffer.
		return outputStream instanceof G5WritableStream
			|| outputStream instanceof BufferedOutputStream
			|| outputStream instanceof ByteArrayOutputStream
			|| outputStream instanceof FileBackedOutputStream
			|| (outputStream instanceof ByteString.Output)
			|| outputStream instanceof G5ProxyOutputStream &&
				isBuffered(((G5ProxyOutputStream)outputStream).getInner());
	}

	//endregion

	//region	==================  Writing  ====================

	/**Записывает текст в поток в кодировке UTF-8.*/

	public G5WritableStream write(final String data)
	{
		// Always UTF-8, whatever the platform default is.
		write(data.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/**
	 *	Метод для записи содержимоего потока в текущий.
	 * @param inputStream - входной стрим, данные которого копируем.
	 * @return количество скопированных байт.
	 */
	public long 			copyFrom(final InputStream inputStream)
	{
		try
		{
			final long result = IOUtils.copy(inputStream, this);
			// Flushes so the copied bytes reach the target; the source is left open for the
			// caller.
			flush();
			// input стрим не закрываем
			return result;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	public long 			copyFrom(final InputStream inputStream, final long count)
	{
		try
		{
			// Copies at most count bytes.
			final long result = IOUtils.copy(inputStream, this, count);
			flush();
			// input стрим не закрываем
			return result;
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	//region	==================  Close  ==================

	public boolean		isClosed()
	{
		return out == null;
	}

	/**Сбрасывает буфер и закрывает поток; повторное закрытие ничего не делает.*/

	@Override public void	close()
	{
		if (out == null)
		{
			return;
		}

		// The flush must come while out is still set, because beforeFlush rejects a null out.
		// Clearing out last marks the stream closed.
		flush();
		super.close();
		out = null;
	}

	//endregion

	@Override
	protected void beforeWrite()
	{
		if (out == null)
		{
			throw new G5InputOutputException(IMessageList.MESSAGES.write_to_closed_stream());
		}
	}

	@Override
	protected void beforeFlush()
	{
		// A flush on a closed stream fails the same way a write does.
		beforeWrite();
	}
	
	@Override public IG5Type	getG5Type()
	{
		return WritableStreamType.INSTANCE;
	}

}
