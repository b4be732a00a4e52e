// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.utils.Name;

public class G5TypeSpec implements IG5Type
{
    private final Name names;

    public G5TypeSpec(Name names)
    {
        this.names = names;
    }

    public Name getQNames()
    {
        return names;
    }

    @Override
    public String toString()
    {
        return names.getFullNameInDefault();
    }
}
