/*
 * Collects written bytes in memory and decodes them as UTF-8 on request. A ByteArrayOutputStream
 * counts as buffered, so no extra buffer layer is added and asString sees every write without a
 * flush.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamType;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class StringWritableStream
	extends G5WritableStream
{

	public				StringWritableStream()
	{
		super(new ByteArrayOutputStream());
	}

	//region	==================  Extracting  ====================

	public String		asString()
	{
		try
		{
			// UTF-8 is always supported, so this catch only meets the checked-exception signature.
			return ((ByteArrayOutputStream)out).toString(Charsets.UTF_8.name());
		}
		catch (final UnsupportedEncodingException e)
		{
			throw new G5InputOutputException(e);
		}
	}

	//endregion	Extracting

	@Override public IG5Type	getG5Type()
	{
		return StringWritableStreamType.INSTANCE;
	}

}
