/*
 * Localized message texts for this package. Messages is the instance that returns each text, and
 * each text is declared with its Russian wording.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Нельзя создать элемент справочника с нулевым идентификатором.")
	String cant_use_nil_uuid_to_create_new_item();
}
