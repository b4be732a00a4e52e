// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.vals;

public final class G5Annotation
{
}
