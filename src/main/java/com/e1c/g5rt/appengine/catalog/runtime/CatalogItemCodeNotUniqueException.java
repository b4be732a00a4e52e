/*
 * An unchecked exception that carries only a message, with no cause.
 */
package com.e1c.g5rt.appengine.catalog.runtime;

public final class CatalogItemCodeNotUniqueException extends RuntimeException
{
    public CatalogItemCodeNotUniqueException(String message)
    {
        super(message);
    }
}
