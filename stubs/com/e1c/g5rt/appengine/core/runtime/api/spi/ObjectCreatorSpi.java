// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.runtime.api.spi;

import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

/** Creates the runtime object of each type of its type class. */
public interface ObjectCreatorSpi<T>
{
    TypeClass<T> getTypeClass();

    Object create(T type);
}
