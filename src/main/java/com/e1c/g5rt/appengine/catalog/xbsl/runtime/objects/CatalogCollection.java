/*
 * Exposes all catalog types known to the TypesProvider as a script-iterable collection of
 * CatalogObject instances. The type set is obtained once, at construction. The meta and entity
 * type arrays are built on first request and then kept in fields. Iteration walks the entity type
 * array and asks RuntimeObjects for the object of each type's catalog, so it follows that array's
 * order.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogMetaType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CatalogCollectionType;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProvider;
import com.e1c.g5rt.appengine.core.runtime.RuntimeObjects;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeComponent;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

/**
 * Acts like a container of {@link CatalogObject} instances.
 */
@RuntimeComponent
public final class CatalogCollection implements IG5Iterable<CatalogObject> {

    private final RuntimeObjects objectFactory;
    private final Set<CatalogType> catalogTypes;
    /**
     * Null until the first call of the matching getter; once set they are never reset.
     */
    private IG5ReadableArray<CatalogMetaType> metaTypes;
    private IG5ReadableArray<CatalogEntityType> entityTypes;

    @Inject
    CatalogCollection(RuntimeObjects objectFactory, TypesProvider typesProvider) {
        this.catalogTypes = typesProvider.getTypes(CatalogType.TYPE_CLASS);
        this.objectFactory = objectFactory;
    }

    /**
     * Obtains {@link CatalogObject} instance for specified type.
     *
     * @param type description of object type.
     * @return {@link CatalogObject} representing provided catalog.
     */
    public CatalogObject getObject(CatalogType type) {
        // The cast fails with ClassCastException if RuntimeObjects returns anything other than a
        // CatalogObject for this type.
        return (CatalogObject) objectFactory.getObject(type);
    }

    /**
     * Provides meta types of catalogs.
     *
     * @return an array of {@link IG5Type} instances.
     */
    public IG5ReadableArray<CatalogMetaType> getMetaTypes() {
        if (metaTypes != null) {
            return metaTypes;
        }

        // Maps each catalog type to its meta type, and the array is wrapped with TypeG5Type as
        // element type because its elements are themselves types.
        List<CatalogMetaType> collection = StreamSupport.stream(catalogTypes)
                .map(CatalogType::getMetaType)
                .collect(Collectors.toList());

        metaTypes = G5ReadableArray.wrapItems(TypeG5Type.INSTANCE, collection);
        return metaTypes;
    }

    public IG5ReadableArray<CatalogEntityType> getEntityTypes() {
        if (entityTypes != null) {
            return entityTypes;
        }

        // Sized to the type count so the list never grows, holding one entity type per catalog
        // type in the set's iteration order.
        List<CatalogEntityType> collection = new ArrayList<>(catalogTypes.size());
        for (CatalogType catalogType : catalogTypes ) {
            collection.add(catalogType.getEntityType());
        }

        entityTypes = G5ReadableArray.wrapItems(TypeG5Type.INSTANCE, collection);
        return entityTypes;
    }

    @Override
    public Iterator<CatalogObject> iterator() {
        // The transform is lazy, so each object is fetched only as the iterator advances, going
        // from the entity type back to its catalog type through the definition.
        return Iterators.transform(
                getEntityTypes().iterator(),
                t -> getObject(t.getDefinition().getCatalogType()));
    }

    @Override
    public IG5Type getG5Type() {
        return CatalogCollectionType.INSTANCE;
    }
}
