// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.accesscontrol.api.xbsl;

public class AccessDeniedBslException extends RuntimeException
{
    public AccessDeniedBslException(Throwable cause)
    {
        super(cause.getMessage(), cause);
    }
}
