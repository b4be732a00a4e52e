// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.mdd.common.types;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;

public interface EntityType extends IG5Type
{
    IG5Type getRefType();

    Owner getOwner();

    /** What the entities belong to. */
    interface Owner
    {
        G5TypeSpec getCollectionType();
    }
}
