// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import java.util.List;

public interface IBslRuntime
{
    List<IBslModule> getModules(Object value);
}
