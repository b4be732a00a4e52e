/*
 * The item type of a catalog, named with the ".Object" suffix, so Companies gives
 * "Companies.Object". Its owner and its catalog are both the definition it was built from.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;

/**
 * The type of a catalog's items.
 */
public abstract class CatalogEntityType extends CatalogType implements EntityType, CatalogMetaType, CatalogDataType
{
    CatalogEntityType(CatalogDefinition definition)
    {
        super(definition, ".Object", ".Объект");
    }

    @Override
    public CatalogDefinition getOwner()
    {
        return getDefinition();
    }

    @Override
    public CatalogDefinition getCatalog()
    {
        return getDefinition();
    }
}
