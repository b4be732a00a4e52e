// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

public class NumberingBslException extends RuntimeException
{
    public NumberingBslException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
