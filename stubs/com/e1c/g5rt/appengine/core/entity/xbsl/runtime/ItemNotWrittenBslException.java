// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

public class ItemNotWrittenBslException extends RuntimeException
{
    public ItemNotWrittenBslException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
