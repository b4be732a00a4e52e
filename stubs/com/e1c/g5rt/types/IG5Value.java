// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types;

/**
 * A value that knows its type.
 */
public interface IG5Value
{
    IG5Type getG5Type();
}
