/*
 * Checks G5WritableStream and StringWritableStream: chained writes, copying in with and without a
 * byte count, close and double close, refusal of writes after close, and the runtime type each
 * stream class reports.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamType;
import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamType;
import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamType;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class G5WritableStreamTest
{

	/** An unbuffered target that tells whether it was closed. */
	private static final class Target
		extends FilterOutputStream
	{

		Target()
		{
			super(new ByteArrayOutputStream());
		}

		@Override public void	close() throws IOException
		{
			super.close();
			closed = true;
		}

		String	text()
		{
			return ((ByteArrayOutputStream)out).toString(StandardCharsets.UTF_8);
		}

		boolean	closed;

	}

	@Test
	void writesThroughAnyOutputAndFlushesOnClose()
	{
		final Target target = new Target();
		final G5WritableStream stream = G5WritableStream.wrap(target);
		// Wrapping a stream that is already a G5WritableStream returns that same object.
		assertSame(stream, G5WritableStream.wrap(stream));
		stream.write("Текст ").write("ab".getBytes(StandardCharsets.UTF_8));
		assertEquals(2, stream.copyFrom(new ByteArrayInputStream("cd".getBytes(StandardCharsets.UTF_8))));
		final ByteArrayInputStream input = new ByteArrayInputStream("efgh".getBytes(StandardCharsets.UTF_8));
		// A count of 2 copies "ef" and leaves the input at 'g', so the count caps what is read
		// from the input, not just what is written.
		assertEquals(2, stream.copyFrom(input, 2));
		assertEquals('g', input.read());
		// The text is checked only after close, which must have delivered every write to the
		// target in order and closed it.
		stream.close();
		assertEquals("Текст abcdef", target.text());
		assertTrue(target.closed);
	}

	@Test
	void closedStreamRefusesWriteAndFlush()
	{
		final G5WritableStream stream = G5WritableStream.wrap(new Target());
		// A second close is accepted. After close, write and flush both throw with the same
		// write_to_closed_stream message.
		stream.close();
		stream.close();
		assertTrue(stream.isClosed());
		final String message = IMessageList.MESSAGES.write_to_closed_stream();
		assertEquals(message, assertThrows(G5InputOutputException.class, () -> stream.write("x")).getMessage());
		assertEquals(message, assertThrows(G5InputOutputException.class, stream::flush).getMessage());
	}

	@Test
	void stringStreamCollectsText()
	{
		final StringWritableStream stream = new StringWritableStream();
		// Write returns the stream itself, so calls chain and their text is appended in order.
		stream.write("Строка ").write("two");
		assertEquals("Строка two", stream.asString());
	}

	@Test
	void streamsTellTheirRuntimeType()
	{
		final G5TemporaryWritableStream temporary = new G5TemporaryWritableStream(8);
		// A reader taken from a temporary stream reports ReadableStreamType, not the temporary
		// stream's own type.
		assertSame(ReadableStreamType.INSTANCE, temporary.getReadableStream().getG5Type());
		assertSame(WritableStreamType.INSTANCE, G5WritableStream.wrap(new Target()).getG5Type());
		assertSame(TemporaryWritableStreamType.INSTANCE, temporary.getG5Type());
		assertSame(StringWritableStreamType.INSTANCE, new StringWritableStream().getG5Type());
	}

}
