// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.runtime;

import com.e1c.g5rt.types.G5TypeSpec;

public interface RuntimeContext
{
    Object getObject(G5TypeSpec type);
}
