/*
 * Checks that a G5TemporaryWritableStream created with 8 gives readers the full data at 4 bytes
 * and again at 14 bytes, and that it refuses new readers once closed.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5TemporaryWritableStream.G5TemporaryReadableStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class G5TemporaryWritableStreamTest
{

	@Test
	void holdsDataInMemoryThenInFileForManyReaders() throws IOException
	{
		final G5TemporaryWritableStream stream = new G5TemporaryWritableStream(8);
		stream.write("1234");
		assertEquals("1234", stream.getReadableStream().readAsString());

		// After 4 + 10 bytes the size is 14. Two readers taken one after the other each read all
		// 14 bytes, so one reader does not consume the other's data.
		stream.write("5678901234");
		assertEquals(14, stream.getSize());
		final G5ReadableStream first = stream.getReadableStream();
		final G5ReadableStream second = stream.getReadableStream();
		// Each reader of a temporary stream reports the writer that produced it as its owner.
		assertSame(stream, ((G5TemporaryReadableStream)first).owner());
		assertEquals("12345678901234", first.readAsString());
		assertEquals("12345678901234", second.readAsString());
		assertEquals("12345678901234", stream.asByteSource().asCharSource(StandardCharsets.UTF_8).read());

		stream.close();
		// Once the writer is closed, asking for a reader throws G5InputOutputException.
		assertThrows(G5InputOutputException.class, stream::getReadableStream);
	}

}
