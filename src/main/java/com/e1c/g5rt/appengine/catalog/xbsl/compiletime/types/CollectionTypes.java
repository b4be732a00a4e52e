/*
 * Re-exports the catalog collection type singleton as COLLECTION.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types;

public final class CollectionTypes
{
    public static final CatalogCollectionType COLLECTION = CatalogCollectionType.INSTANCE;
}
