// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IMetaConstructor;

public abstract class CtToRtMetaCtorProxy implements IMetaConstructor
{
    private final MemberDefinition definition;

    protected CtToRtMetaCtorProxy(MemberDefinition definition)
    {
        this.definition = definition;
    }

    public MemberDefinition getDefinition()
    {
        return definition;
    }
}
