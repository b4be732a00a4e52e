// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.IMetaProperty;

public abstract class RuntimeMetaProperty<T> implements IMetaProperty
{
    private final Name names;

    protected RuntimeMetaProperty(IG5Type declaringType, Name names, G5TypeSet types)
    {
        this.names = names;
    }

    @Override
    public Name getNames()
    {
        return names;
    }

    @Override
    public boolean isWriteable()
    {
        return true;
    }

    @Override
    public boolean isOverride()
    {
        return false;
    }
}
