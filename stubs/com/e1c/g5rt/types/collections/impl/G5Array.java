// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.collections.iface.IG5Array;

import java.util.List;

public class G5Array<T> extends G5ReadableArray<T> implements IG5Array<T>
{
    G5Array(List<T> items)
    {
        super(items);
    }

    public static <T> G5Array<T> wrapItems(G5TypeSet itemTypes, List<T> items)
    {
        return new G5Array<>(items);
    }
}
