package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.types.IG5Type;

/**
 * The type of a catalog's data: its items.
 */
public interface CatalogDataType extends IG5Type
{
    CatalogDefinition getCatalog();
}
