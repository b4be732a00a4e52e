// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.exceptions;

public class IllegalArgumentBslException extends RuntimeException
{
    public IllegalArgumentBslException(String message)
    {
        super(message);
    }

    public IllegalArgumentBslException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
