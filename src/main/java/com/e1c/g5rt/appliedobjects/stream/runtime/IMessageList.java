/*
 * Localized messages for stream errors. LocalizableFactory builds the implementation from this
 * interface, and each method's annotation supplies its Russian text, used by the readable and
 * writable streams.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{

	IMessageList	MESSAGES = LocalizableFactory.create(IMessageList.class);
	
	//region	ReadableStream

	@RuString("Чтение из закрытого или закончившегося потока")
	String	read_from_closed_stream();

	//endregion	ReadableStream

	//region	WritableStream

	@RuString("Запись в закрытый поток")
	String	write_to_closed_stream();

	//endregion	WritableStream
}
