// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.appliedcontexts.runtime;

import java.util.HashMap;
import java.util.Map;

public class AppliedContexts
{
    private final Map<Class<?>, Object> contexts = new HashMap<>();

    public <T> void setContext(Class<T> kind, T context)
    {
        contexts.put(kind, context);
    }

    public <T> T getContext(Class<T> kind)
    {
        return kind.cast(contexts.get(kind));
    }
}
