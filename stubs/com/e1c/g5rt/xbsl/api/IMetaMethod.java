// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.utils.Name;

public interface IMetaMethod
{
    Name getNames();

    Object invoke(Object ref, Object[] args, IBslProcess proc);
}
