/*
 * A reference value shaped by its catalog's reference layout. Its type is the catalog's reference
 * type, read back from the structure's type.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.EntityReference;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;

import java.util.UUID;

/**
 * A reference to a catalog item.
 */
public final class CatalogRef extends G5Structure implements EntityReference
{
    public CatalogRef(IStructureLayout layout)
    {
        super(layout);
    }

    @Override
    public CatalogRefType getType()
    {
        return (CatalogRefType) getG5Type();
    }

    @Override
    public UUID getId()
    {
        // Reads the layout's ID field and casts it to UUID, so it expects a layout with an ID
        // field holding a UUID.
        return (UUID) get(getLayout().getField(EntityFieldNames.ID));
    }
}
