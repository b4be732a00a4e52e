package com.e1c.g5rt.appengine.catalog.common.types;

/**
 * The type of a catalog manager object.
 */
public abstract class CatalogObjectType extends CatalogType
{
    CatalogObjectType(CatalogDefinition definition)
    {
        super(definition, "", "");
    }
}
