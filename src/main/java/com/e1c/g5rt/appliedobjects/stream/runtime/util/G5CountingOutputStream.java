/*
 * Keeps a running byte total that getSize returns.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.OutputStream;

/**
 * Counts the bytes written through it.
 */
public class G5CountingOutputStream
	extends G5ProxyOutputStream
{

	public			G5CountingOutputStream(final OutputStream outputStream)
	{
		super(outputStream);
	}

	public long		getSize()
	{
		return size;
	}

	@Override public void	write(final int data)
	{
		super.write(data);
		size++;
	}

	/**
	 * The parent hands the whole range to the inner stream in one call, so each byte is counted
	 * once; a failed write throws before size grows.
	 */
	@Override public void	write(final byte[] data, final int offset, final int length)
	{
		super.write(data, offset, length);
		size += length;
	}

	private	long	size	= 0;

}
