// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;

public final class StringG5Type
{
    public static final G5TypeSpec INSTANCE = new G5TypeSpec(new Name("String", "Строка"));

    public static G5TypeSet typeSet()
    {
        return G5TypeSet.of(INSTANCE);
    }
}
