/*
 * Throws IllegalArgumentException for a null argument, with the caller's message or a default one;
 * any non-null value passes unchecked.
 */
package com.e1c.g5rt.utils.common;

/**
 * Argument checks of the runtime.
 */
public final class G5Preconditions
{

	private		G5Preconditions()
	{
	}

	public static void	checkArgumentNotNull(final Object argument)
	{
		checkArgumentNotNull(argument, "Argument should not be null.");
	}

	public static void	checkArgumentNotNull(final Object argument, final String message)
	{
		if (argument == null)
		{
			throw new IllegalArgumentException(message);
		}
	}

}
