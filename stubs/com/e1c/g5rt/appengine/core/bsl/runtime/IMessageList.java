// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Ожидается массив значений типа {0}.")
    String expected_array_of(String typeName);
}
