/*
 * Null, empty and whitespace-only strings all count as blank under isNullOrBlank.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;

/**
 * String helpers of the runtime.
 */
public final class G5Strings
{

	private		G5Strings()
	{
	}

	public static boolean	isNullOrBlank(@Nullable final String string)
	{
		return string == null || string.isBlank();
	}

}
