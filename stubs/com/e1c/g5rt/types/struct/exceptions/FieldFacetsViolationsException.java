// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.struct.exceptions;

public class FieldFacetsViolationsException extends RuntimeException
{
    public FieldFacetsViolationsException(String message)
    {
        super(message);
    }
}
