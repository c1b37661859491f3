/*
 * Checks G5ReadableStream through its wrap factory: reading, release of the wrapped source,
 * reading to text or bytes, copying out, closing, and how a failed read is reported. Source
 * records whether close was called on it. This lets each test tell the source's release apart from
 * the stream's own closed state.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class G5ReadableStreamTest
{

	/** A source that tells whether it was closed. */
	private static final class Source
		extends ByteArrayInputStream
	{

		Source(final String text)
		{
			super(text.getBytes(StandardCharsets.UTF_8));
		}

		@Override public void	close()
		{
			closed = true;
		}

		boolean	closed;

	}

	@Test
	void wrapReadsAndReleasesSourceAfterLastByte() throws IOException
	{
		final Source source = new Source("ab");
		final G5ReadableStream stream = G5ReadableStream.wrap(source);
		// Wrapping a stream that is already a G5ReadableStream returns that same object, and a
		// null source is refused with IllegalArgumentException.
		assertSame(stream, G5ReadableStream.wrap(stream));
		assertThrows(IllegalArgumentException.class, () -> G5ReadableStream.wrap(null));

		assertEquals('a', stream.read());
		assertFalse(source.closed);
		// The source is closed as soon as its last byte is read, before any -1 is seen. The stream
		// itself stays open and keeps answering -1 to both read forms.
		assertEquals('b', stream.read());
		assertTrue(source.closed);
		assertFalse(stream.isClosed());
		assertEquals(-1, stream.read());
		assertEquals(-1, stream.read(new byte[4]));
	}

	@Test
	void readAsStringTakesCharsetAndCloses()
	{
		final G5ReadableStream stream = G5ReadableStream.wrap(new Source("Текст"));
		// A blank charset name still yields the UTF-8 text, and reading to a string leaves the
		// stream closed.
		assertEquals("Текст", stream.readAsString(" "));
		assertTrue(stream.isClosed());

		final byte[] utf16 = "Текст".getBytes(StandardCharsets.UTF_16LE);
		assertEquals("Текст", G5ReadableStream.wrap(new ByteArrayInputStream(utf16)).readAsString("UTF-16LE"));
		// An unknown charset name comes out as G5InputOutputException.
		assertThrows(G5InputOutputException.class,
			() -> G5ReadableStream.wrap(new Source("x")).readAsString("no-such-charset"));
	}

	@Test
	void readAsBytesReadsAllAndCloses()
	{
		final G5ReadableStream stream = G5ReadableStream.wrap(new Source("abc"));
		assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8), stream.readAsBytes().toByteArray());
		assertTrue(stream.isClosed());
	}

	@Test
	void copyToCopiesAllOrCountAndRefusesBadArguments()
	{
		final ByteArrayOutputStream target = new ByteArrayOutputStream();
		final G5ReadableStream stream = G5ReadableStream.wrap(new Source("abcdef"));
		// A null target and a negative count are both refused before anything is copied.
		assertThrows(IllegalArgumentException.class, () -> stream.copyTo(null));
		assertThrows(IllegalArgumentException.class, () -> stream.copyTo(target, -1));

		// Copying 2 of 6 bytes leaves the stream open and readable. Copying all then returns the
		// remaining 4 and closes it.
		assertEquals(2, stream.copyTo(target, 2));
		assertEquals("ab", target.toString());
		assertFalse(stream.isClosed());
		assertEquals(4, stream.copyTo(target));
		assertEquals("abcdef", target.toString());
		assertTrue(stream.isClosed());
	}

	@Test
	void closeRunsOnCloseOnceAndRefusesLaterReads()
	{
		final AtomicInteger onClose = new AtomicInteger();
		final Source source = new Source("abc");
		final G5ReadableStream stream = G5ReadableStream.wrap(source, onClose::incrementAndGet);
		// A second close does not run onClose again, so the counter ends at 1.
		stream.close();
		stream.close();
		assertEquals(1, onClose.get());
		assertTrue(source.closed);
		assertTrue(stream.isClosed());
		// Reading after close throws, and the message comes from MESSAGES.
		final G5InputOutputException e = assertThrows(G5InputOutputException.class, stream::read);
		assertEquals(IMessageList.MESSAGES.read_from_closed_stream(), e.getMessage());
	}

	@Test
	void nonCloseableStreamStaysReadableAfterClose()
	{
		final AtomicInteger onClose = new AtomicInteger();
		final Source source = new Source("abc");
		final G5ReadableStream stream = G5ReadableStream.wrap(source, onClose::incrementAndGet);
		// With setNonCloseable(true), close still runs onClose once. It neither closes the source
		// nor marks the stream closed, so all three bytes stay readable.
		stream.setNonCloseable(true);
		stream.close();
		assertEquals(1, onClose.get());
		assertFalse(source.closed);
		assertFalse(stream.isClosed());
		assertEquals("abc", stream.readAsString());
	}

	@Test
	void failedReadIsReportedWithItsCause()
	{
		final IOException failure = new IOException("disk failed");
		final InputStream broken = new InputStream()
		{
			@Override public int	read() throws IOException
			{
				throw failure;
			}
		};
		// The source's IOException becomes the cause of G5InputOutputException, and that exception
		// marks its Java stack as not useful to a support engineer.
		final G5InputOutputException e = assertThrows(G5InputOutputException.class,
			() -> G5ReadableStream.wrap(broken).readAsBytes());
		assertSame(failure, e.getCause());
		assertFalse(e.isJavaStackUseful());
	}

}
