// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.IMetaMethod;

public abstract class CtToRtMetaMethodProxy<T> implements IMetaMethod
{
    private final MemberDefinition definition;

    protected CtToRtMetaMethodProxy(MemberDefinition definition)
    {
        this.definition = definition;
    }

    public MemberDefinition getDefinition()
    {
        return definition;
    }

    @Override
    public Name getNames()
    {
        return definition.getQNames();
    }
}
