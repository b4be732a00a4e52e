// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.utils.common;

public final class G5Preconditions
{
    public static <T> T checkArgumentNotNull(T value)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("argument is null");
        }
        return value;
    }
}
