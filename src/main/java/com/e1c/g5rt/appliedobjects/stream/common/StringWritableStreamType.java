package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.IG5Type;

/**
 * The runtime type of StringWritableStream.
 */
public enum StringWritableStreamType
	implements IG5Type
{
	INSTANCE
}
