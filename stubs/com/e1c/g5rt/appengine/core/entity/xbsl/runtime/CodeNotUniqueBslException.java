// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

public class CodeNotUniqueBslException extends RuntimeException
{
    public CodeNotUniqueBslException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
