// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.runtime.exceptions;

public class EntitySearchException extends RuntimeException
{
    public EntitySearchException(String message)
    {
        super(message);
    }
}
