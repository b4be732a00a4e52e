package com.e1c.g5rt.appengine.catalog.runtime;

/**
 * An entity of a catalog, as its user handlers receive it.
 */
public interface CatalogEntity
{
}
