package com.e1c.g5rt.utils.common.io;

import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Copying and reading of streams.
 */
public final class IOUtils
{

	private		IOUtils()
	{
	}

	/**
	 * Copies all that is left in the input; returns the number of bytes copied.
	 */
	public static long	copy(final InputStream inputStream, final OutputStream outputStream) throws IOException
	{
		return ByteStreams.copy(inputStream, outputStream);
	}

	/**
	 * Copies up to count bytes, leaving the rest in the input; returns the number of bytes copied.
	 */
	public static long	copy(final InputStream inputStream, final OutputStream outputStream, final long count)
		throws IOException
	{
		return ByteStreams.copy(ByteStreams.limit(inputStream, count), outputStream);
	}

	/**
	 * Reads all that is left in the input as text in the charset; an unknown charset ends in
	 * UncheckedIOException.
	 */
	public static String	readAsString(final InputStream inputStream, final String charsetName)
	{
		try
		{
			return CharStreams.toString(new InputStreamReader(inputStream, charsetName));
		}
		catch (final IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

}
