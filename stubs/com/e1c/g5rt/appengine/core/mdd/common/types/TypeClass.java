// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.mdd.common.types;

/** A kind of types, known by its name. */
public record TypeClass<T>(String name)
{
}
