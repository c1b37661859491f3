package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.g5rt.types.IG5Type;

/**
 * The runtime type of G5ReadableStream.
 */
public enum ReadableStreamType
	implements IG5Type
{
	INSTANCE
}
