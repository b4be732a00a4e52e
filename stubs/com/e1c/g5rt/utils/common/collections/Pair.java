// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.utils.common.collections;

public record Pair<A, B>(A getFirst, B getSecond)
{
}
