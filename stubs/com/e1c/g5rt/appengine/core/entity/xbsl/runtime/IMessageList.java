// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Нельзя создать ссылку с нулевым идентификатором.")
    String cant_use_nil_uuid_in_reference_constructor();
}
