package com.e1c.g5rt.exceptions.model;

/**
 * An exception that a support engineer reads.
 */
public interface IExceptionForSupportEngineer
{

	/**
	 * Tells whether the Java stack of this exception is of use to a support engineer.
	 */
	boolean	isJavaStackUseful();

}
