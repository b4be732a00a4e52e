/*
 * The reference type of a catalog, named with the ".Ref" suffix, so Companies gives
 * "Companies.Ref"; getCatalog leads back to the definition.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.entity.common.EntityReference;

/**
 * The type of references to a catalog's items.
 */
public abstract class CatalogRefType extends CatalogType implements EntityReference.Type
{
    CatalogRefType(CatalogDefinition definition)
    {
        super(definition, ".Ref", ".Ссылка");
    }

    public CatalogDefinition getCatalog()
    {
        return getDefinition();
    }
}
