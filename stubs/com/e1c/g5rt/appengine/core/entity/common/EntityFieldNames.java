// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5rt.types.utils.Name;

public final class EntityFieldNames
{
    public static final Name ID = new Name("Id", "Ид");

    public static final Name CODE = new Name("Code", "Код");

    public static final Name NAME = new Name("Name", "Наименование");
}
