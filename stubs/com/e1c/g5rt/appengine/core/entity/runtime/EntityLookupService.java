// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.runtime;

import com.e1c.g5rt.appengine.core.entity.common.EntityReference;
import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.base.UndefinedG5Type;

import java.util.UUID;

public class EntityLookupService
{
    private final EntityManager entities;

    public EntityLookupService(EntityManager entities)
    {
        this.entities = entities;
    }

    /** The reference to the stored entity with that id; Undefined where none is stored. */
    public Object findByUuid(EntityReference.Type refType, UUID id)
    {
        EntityType type = refType.getEntityType();
        return entities.getTableView(type).find(id) == null
                ? UndefinedG5Type.VALUE_INSTANCE : entities.createRef(type, id);
    }
}
