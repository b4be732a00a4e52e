// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.Iterator;
import java.util.List;

public class G5ReadableArray<T> implements IG5ReadableArray<T>
{
    private final List<T> items;

    G5ReadableArray(List<T> items)
    {
        this.items = items;
    }

    public static <T> G5ReadableArray<T> wrapItems(IG5Type itemType, List<T> items)
    {
        return new G5ReadableArray<>(items);
    }

    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    public T get(int index)
    {
        return items.get(index);
    }

    @Override
    public Iterator<T> iterator()
    {
        return items.iterator();
    }
}
