package com.e1c.g5rt.utils.common.io;

import java.io.IOException;

/**
 * An IOException carried out of a method that throws no checked exception.
 */
public class UncheckedIOException
	extends RuntimeException
{

	public	UncheckedIOException(final IOException cause)
	{
		super(cause);
	}

}
