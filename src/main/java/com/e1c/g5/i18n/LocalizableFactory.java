package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;

/**
 * Creates the instances of Localizable interfaces: each method returns the text of its RuString.
 */
public final class LocalizableFactory
{

	private	LocalizableFactory()
	{
	}

	public static <T> T	create(final Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
			(proxy, method, args) -> method.getAnnotation(RuString.class).value()));
	}

}
