/*
 * Holds a byte array that readFrom fills from whatever is left in an input. The array never leaves
 * the object, since toByteArray hands out a copy.
 */
package com.e1c.g5rt.bytes;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Immutable bytes.
 */
public final class ByteString
{

	public static ByteString	readFrom(final InputStream inputStream) throws IOException
	{
		return new ByteString(ByteStreams.toByteArray(inputStream));
	}

	private				ByteString(final byte[] bytes)
	{
		this.bytes = bytes;
	}

	public byte[]		toByteArray()
	{
		return bytes.clone();
	}

	private final byte[]	bytes;

	/**
	 * An output that holds its bytes in memory.
	 */
	public static final class Output
		extends ByteArrayOutputStream
	{
	}

}
