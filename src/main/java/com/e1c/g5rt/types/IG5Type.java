package com.e1c.g5rt.types;

/**
 * A type of the runtime's values.
 */
public interface IG5Type
{
}
