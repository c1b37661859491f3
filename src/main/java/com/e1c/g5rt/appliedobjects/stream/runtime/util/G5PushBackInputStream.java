package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * A push-back stream that shows its inner stream.
 */
public class G5PushBackInputStream
	extends PushbackInputStream
{

	public				G5PushBackInputStream(final InputStream inputStream, final int size)
	{
		super(inputStream, size);
	}

	public InputStream	getInnerStream()
	{
		return in;
	}

}
