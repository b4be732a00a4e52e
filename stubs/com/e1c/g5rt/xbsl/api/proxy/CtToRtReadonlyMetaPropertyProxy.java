// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaProperty;

public abstract class CtToRtReadonlyMetaPropertyProxy<T> implements IMetaProperty
{
    private final MemberDefinition definition;

    protected CtToRtReadonlyMetaPropertyProxy(MemberDefinition definition)
    {
        this.definition = definition;
    }

    public abstract Object get(Object instance, IBslProcess process);

    @Override
    public Name getNames()
    {
        return definition.getQNames();
    }

    @Override
    public Object getFrom(Object ref, IBslProcess proc)
    {
        return get(ref, proc);
    }

    @Override
    public void setTo(Object ref, Object value, IBslProcess proc)
    {
        throw new UnsupportedOperationException(definition.getQNames().en() + " is read-only");
    }

    @Override
    public boolean isWriteable()
    {
        return false;
    }

    @Override
    public boolean isOverride()
    {
        return false;
    }
}
