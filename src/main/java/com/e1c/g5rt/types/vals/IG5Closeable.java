package com.e1c.g5rt.types.vals;

import java.io.Closeable;

/**
 * A runtime value that is a java.io.Closeable.
 */
public interface IG5Closeable
	extends IG5AutoCloseable, Closeable
{
}
