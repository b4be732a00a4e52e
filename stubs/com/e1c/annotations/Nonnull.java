// Stand-in for the 1C:Element platform.
package com.e1c.annotations;

public @interface Nonnull
{
}
