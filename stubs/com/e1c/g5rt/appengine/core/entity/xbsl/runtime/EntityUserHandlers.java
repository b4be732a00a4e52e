// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.runtime;

import com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslMethod;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslModule;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime;

import dagger.Lazy;

/** Runs an entity's user handlers: the method of that name in each BSL module of the entity. */
public abstract class EntityUserHandlers<T>
{
    private final Lazy<IBslRuntime> bslApi;

    protected EntityUserHandlers(Lazy<IBslRuntime> bslApi, AppliedContexts appliedContexts)
    {
        this.bslApi = bslApi;
    }

    protected void invokeHandler(T entity, String name, Object[] args)
    {
        for (IBslModule module : bslApi.get().getModules(entity))
        {
            IBslMethod method = module.findMethod(name, args);
            if (method != null)
            {
                method.invoke(args);
            }
        }
    }
}
