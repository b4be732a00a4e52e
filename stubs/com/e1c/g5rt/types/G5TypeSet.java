// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types;

import java.util.List;

public record G5TypeSet(List<IG5Type> types, boolean withUndefined)
{
    public static G5TypeSet of(IG5Type... types)
    {
        return new G5TypeSet(List.of(types), false);
    }

    public static G5TypeSet typeSetUndef(IG5Type type)
    {
        return new G5TypeSet(List.of(type), true);
    }
}
