// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.base;

public enum UndefinedG5Type
{
    VALUE_INSTANCE;

    @Override
    public String toString()
    {
        return "Undefined";
    }
}
