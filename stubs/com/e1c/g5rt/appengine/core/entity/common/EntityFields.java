// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5rt.types.utils.Name;

public final class EntityFields
{
    public static final Name READONLY_FIELD_NAMES = EntityFieldNames.ID;
}
