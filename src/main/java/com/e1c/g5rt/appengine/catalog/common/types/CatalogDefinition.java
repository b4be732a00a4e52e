/*
 * Ties a catalog's name to its three types: the manager, item and reference types. The constructor
 * makes each of them once, with this definition as their link back, so every type of a catalog
 * leads to the same definition and, through it, to the others.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.utils.Name;

/**
 * A catalog: its name and all its types.
 */
public final class CatalogDefinition implements EntityType.Owner
{
    private final Name name;

    private final CatalogTypeSpec catalogType;

    private final CatalogEntityTypeSpec entityType;

    private final CatalogRefTypeSpec refType;

    public CatalogDefinition(Name name)
    {
        this.name = name;
        // name is set first because each type constructor builds its names from
        // definition.getName().
        this.catalogType = new CatalogTypeSpec(this);
        this.entityType = new CatalogEntityTypeSpec(this);
        this.refType = new CatalogRefTypeSpec(this);
    }

    public Name getName()
    {
        return name;
    }

    /** The type of the catalog manager object. */
    public CatalogTypeSpec getCatalogType()
    {
        return catalogType;
    }

    /**
     * The manager type also serves as the collection type that EntityType.Owner asks for.
     */
    @Override
    public CatalogTypeSpec getCollectionType()
    {
        return catalogType;
    }

    public CatalogTypeSpec getSpec()
    {
        return catalogType;
    }

    /** The type of the catalog's items. */
    public CatalogEntityTypeSpec getEntityType()
    {
        return entityType;
    }

    public CatalogDataType getDataType()
    {
        return entityType;
    }

    public CatalogRefTypeSpec getRefType()
    {
        return refType;
    }
}
