/*
 * Subclasses hook into writes and flushes by overriding beforeWrite and beforeFlush, which run
 * before the inner call. G5InputOutputException is thrown from methods that declare no
 * IOException, so callers see only unchecked failures.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes through the inner stream out, calling beforeWrite before each write and beforeFlush
 * before each flush. An IOException goes out as G5InputOutputException.
 */
public class G5ProxyOutputStream
	extends FilterOutputStream
{

	public				G5ProxyOutputStream(final OutputStream outputStream)
	{
		super(outputStream);
	}

	public OutputStream	getInner()
	{
		return out;
	}

	//region	==================  Writing  ====================

	@Override public void	write(final int data)
	{
		beforeWrite();
		try
		{
			out.write(data);
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * Routed through the three-argument write so that beforeWrite runs once per array rather than
	 * once per byte.
	 */
	@Override public void	write(final byte[] data)
	{
		write(data, 0, data.length);
	}

	@Override public void	write(final byte[] data, final int offset, final int length)
	{
		beforeWrite();
		try
		{
			out.write(data, offset, length);
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	@Override public void	flush()
	{
		beforeFlush();
		try
		{
			out.flush();
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	/**
	 * Close goes straight to the inner stream. It does not call beforeFlush, and it does not flush
	 * first as FilterOutputStream's own close would.
	 */
	@Override public void	close()
	{
		try
		{
			out.close();
		}
		catch (final IOException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	protected void		beforeWrite()
	{
	}

	protected void		beforeFlush()
	{
	}

	//endregion

}
