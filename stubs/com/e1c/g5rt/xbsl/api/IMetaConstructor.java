// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.IG5Type;

public interface IMetaConstructor
{
    Object invoke(IG5Type type, Object[] args, IBslProcess proc);
}
