/*
 * Unchecked exception that carries an IOException or a plain message out of the stream runtime,
 * and tells support tooling, through IExceptionForSupportEngineer, whether the Java stack trace is
 * worth showing. Constructors that take no flag leave it false.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.exceptions.model.IExceptionForSupportEngineer;

import java.io.IOException;

public final class G5InputOutputException
	extends RuntimeException
	implements IExceptionForSupportEngineer
{

	/**
	 * Stays false unless a flag-taking constructor sets it; the message-only constructor never
	 * sets it.
	 */
	private boolean isJavaStackUseful;

	public G5InputOutputException(final IOException cause)
	{
		this(cause, false);
	}

	public G5InputOutputException(final IOException cause, final boolean isJavaStackUseful)
	{
		super(cause);
		this.isJavaStackUseful = isJavaStackUseful;
	}

	public G5InputOutputException(final String message)
	{
		super(message);
	}

	public G5InputOutputException(final String msg, final IOException cause)
	{
		this(msg, cause, false);
	}

	public G5InputOutputException(final String msg, final IOException cause, final boolean isJavaStackUseful)
	{
		super(msg, cause);
		this.isJavaStackUseful = isJavaStackUseful;
	}

	@Override
	public boolean isJavaStackUseful()
	{
		return this.isJavaStackUseful;
	}

}
