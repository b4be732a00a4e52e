package com.e1c.g5rt.appengine.catalog.runtime;

/**
 * The write events of a catalog item.
 */
public enum CatalogEvent
{
    CREATE,
    UPDATE
}
