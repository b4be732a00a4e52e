/*
 * A singleton type spec whose name is Catalogs in English and Справочники in Russian.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;

/**
 * The type of the collection of all catalogs.
 */
public final class CatalogCollectionType extends G5TypeSpec
{
    public static final CatalogCollectionType INSTANCE = new CatalogCollectionType();

    /**
     * The constructor is private, so INSTANCE stays the only instance.
     */
    private CatalogCollectionType()
    {
        super(new Name("Catalogs", "Справочники"));
    }
}
