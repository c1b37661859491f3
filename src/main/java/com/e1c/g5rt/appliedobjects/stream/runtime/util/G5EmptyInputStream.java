package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.InputStream;

/**
 * An input always at its end; closing it does nothing, so it stands in for a released source.
 */
public final class G5EmptyInputStream
	extends InputStream
{

	public static final G5EmptyInputStream	CLOSED_INPUT_STREAM	= new G5EmptyInputStream();

	private		G5EmptyInputStream()
	{
	}

	@Override public int	read()
	{
		return -1;
	}

}
