/*
 * An unchecked exception whose only content is its message.
 */
package com.e1c.g5rt.appengine.catalog.runtime;

public final class CatalogItemNotPersistedException extends RuntimeException
{
    public CatalogItemNotPersistedException(String message)
    {
        super(message);
    }
}
