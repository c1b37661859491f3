package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads through the inner stream in, calling beforeRead before and afterRead after every read.
 */
public class G5ProxyInputStream
	extends FilterInputStream
{

	public				G5ProxyInputStream(final InputStream inputStream)
	{
		super(inputStream);
	}

	public InputStream	getInner()
	{
		return in;
	}

	//region	==================  Reading  ====================

	@Override public int	read() throws IOException
	{
		beforeRead(1);
		final int result = in.read();
		afterRead(result == -1 ? -1 : 1);
		return result;
	}

	@Override public int	read(final byte[] buffer, final int offset, final int length) throws IOException
	{
		beforeRead(length);
		final int result = in.read(buffer, offset, length);
		afterRead(result);
		return result;
	}

	/**
	 * Called before each read with the number of bytes asked for.
	 */
	protected void		beforeRead(final long expected)
	{
	}

	/**
	 * Called after each read with the number of bytes read, -1 at the end of data.
	 */
	protected void		afterRead(final long result)
	{
	}

	//endregion

}
