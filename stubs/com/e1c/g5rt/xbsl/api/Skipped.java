// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

/** The value of an argument left out of a call. */
public enum Skipped
{
    INSTANCE
}
