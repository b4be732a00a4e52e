// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.collections.iface;

import com.e1c.g5rt.types.IG5Value;

public interface IG5Iterable<T> extends Iterable<T>, IG5Value
{
}
