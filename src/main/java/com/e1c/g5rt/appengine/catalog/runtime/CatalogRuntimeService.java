package com.e1c.g5rt.appengine.catalog.runtime;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;

/**
 * What BSL references of catalogs ask of the catalog service.
 */
public interface CatalogRuntimeService
{
    String getPresentation(CatalogRef ref, boolean full);

    CatalogItem getObject(CatalogRef ref);
}
