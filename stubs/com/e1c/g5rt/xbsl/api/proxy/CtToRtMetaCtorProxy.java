// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IMetaConstructor;

public abstract class CtToRtMetaCtorProxy implements IMetaConstructor
{
    protected CtToRtMetaCtorProxy(MemberDefinition definition)
    {
    }
}
