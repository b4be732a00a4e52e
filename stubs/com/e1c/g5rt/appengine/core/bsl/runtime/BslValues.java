// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime;

import com.e1c.g5rt.types.base.UndefinedG5Type;

public final class BslValues
{
    public static Object toBslValue(Object value)
    {
        return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
    }
}
