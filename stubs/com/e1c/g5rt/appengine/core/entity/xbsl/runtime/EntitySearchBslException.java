// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

public class EntitySearchBslException extends RuntimeException
{
    public EntitySearchBslException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
