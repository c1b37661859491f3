package com.e1c.g5rt.types.vals;

import com.e1c.g5rt.types.IG5Type;

/**
 * A runtime value that holds a resource to close.
 */
public interface IG5AutoCloseable
	extends AutoCloseable
{

	IG5Type	getG5Type();

}
