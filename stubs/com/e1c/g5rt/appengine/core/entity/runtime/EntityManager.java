// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.runtime;

import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.EntityReference;
import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Makes references to entities and keeps the table of each entity type. */
public class EntityManager
{
    private final IStructureLayoutProvider layouts;

    private final Map<IG5Type, ITableView> tables = new HashMap<>();

    public EntityManager(IStructureLayoutProvider layouts)
    {
        this.layouts = layouts;
    }

    public EntityReference createRef(EntityType type, UUID id)
    {
        IStructureLayout layout = layouts.getLayout(type.getRefType());
        G5Structure ref = layout.newInstance();
        ref.set(layout.getField(EntityFieldNames.ID), id);
        return (EntityReference) ref;
    }

    public ITableView getTableView(EntityType type)
    {
        return tables.computeIfAbsent(type, t -> ITableView.inMemory());
    }
}
