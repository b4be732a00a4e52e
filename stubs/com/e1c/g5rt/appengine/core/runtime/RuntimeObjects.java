// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.runtime;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddTypeSpec;
import com.e1c.g5rt.appengine.core.runtime.api.spi.ObjectCreatorSpi;
import com.e1c.g5rt.types.G5TypeSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The runtime objects: each made once, by the creator of its type class, and found from any of its types
 * (an entity type leads to the collection type of its owner).
 */
public final class RuntimeObjects implements RuntimeContext, EntityObjectRegistry, RuntimeInstanceProvider
{
    private final Set<? extends ObjectCreatorSpi<?>> creators;

    private final Map<G5TypeSpec, Object> objects = new HashMap<>();

    public RuntimeObjects(Set<? extends ObjectCreatorSpi<?>> creators)
    {
        this.creators = creators;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Object getObject(G5TypeSpec type)
    {
        MddTypeSpec spec = (MddTypeSpec) (type instanceof EntityType
                ? ((EntityType) type).getOwner().getCollectionType() : type);
        return objects.computeIfAbsent(spec, key -> {
            for (ObjectCreatorSpi creator : creators)
            {
                if (creator.getTypeClass().equals(spec.getTypeClass()))
                {
                    return creator.create(spec);
                }
            }
            return null;
        });
    }

    @Override
    public Object getInstance(G5TypeSpec type)
    {
        return getObject(type);
    }
}
