package com.e1c.annotations;

/**
 * Marks a field, parameter or result that may be null.
 */
public @interface Nullable
{
}
