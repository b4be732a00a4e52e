// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.IG5Type;

import java.util.UUID;

public interface EntityReference
{
    Type getType();

    UUID getId();

    /** The type of references to the entities of one type. */
    interface Type extends IG5Type
    {
        EntityType getEntityType();
    }
}
