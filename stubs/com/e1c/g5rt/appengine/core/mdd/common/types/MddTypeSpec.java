// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.mdd.common.types;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;

/** A type of the application's metadata. */
public abstract class MddTypeSpec extends G5TypeSpec
{
    protected MddTypeSpec(Name names)
    {
        super(names);
    }

    public abstract TypeClass<?> getTypeClass();
}
