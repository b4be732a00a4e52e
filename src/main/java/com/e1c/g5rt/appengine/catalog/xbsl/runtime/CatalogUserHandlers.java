/*
 * Routes catalog entity lifecycle callbacks to applied user handlers through the inherited
 * invokeHandler, choosing a handler name from CatalogHandlers.Names for each callback. Every
 * callback first checks the user-handlers mode and does nothing when it is DISABLED. The event and
 * after-event callbacks put the CatalogEvent in front of the other arguments. The list callback
 * wraps its names into a string array.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.g5rt.appengine.catalog.common.CatalogHandlers;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogEntity;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogEvent;
import com.e1c.g5rt.appengine.catalog.runtime.spi.ICatalogUserHandlers;
import com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.EntityUserHandlers;
import com.e1c.g5rt.appengine.core.runtime.api.IRuntimeSettings;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.core.runtime.api.UserHandlersMode;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@RuntimeScope
public final class CatalogUserHandlers
    extends EntityUserHandlers<CatalogEntity>
    implements ICatalogUserHandlers
{
    /**
     * Read once in the constructor, so a later change to the runtime setting does not reach an
     * existing instance.
     */
    private final UserHandlersMode userHandlersMode;

    /**
     * The BSL runtime is passed as a Lazy straight to the superclass, so it is not resolved while
     * this object is built.
     */
    @Inject
    CatalogUserHandlers(
         Lazy<IBslRuntime> bslApi,
        IRuntimeSettings runtimeApi,
        AppliedContexts appliedContexts
        )
    {
        super(
            bslApi,
            appliedContexts
            );
        userHandlersMode = runtimeApi.getUserHandlersMode();
    }

    
    @Override
    public void onBeforeEventHandler(
            CatalogEntity entity,
            Object[] args
        ) {
        
        // Only DISABLED short-circuits. Any other mode reaches invokeHandler with the arguments
        // unchanged.
        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        invokeHandler(
            entity,
            CatalogHandlers.Names.BEFORE_EVENT,
            args);
    }

    
    @Override
    public void onListHandler(
            CatalogEntity entity,
            List<String> names
        ) {
        
        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        // The Java list is wrapped as a string-typed array so that the handler receives it as one
        // argument.
        G5Array wrappedNames = G5Array.wrapItems(
            StringG5Type.typeSet(),
            names);
        invokeHandler(
            entity,
            CatalogHandlers.Names.LIST,
            new Object[] { wrappedNames });
    }

    
    @Override
    public void onHandler(
            CatalogEntity entity,
            CatalogEvent event,
            Object[] args
        ) {
        
        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        // The handler sees the event as its first argument, ahead of the caller's arguments.
        invokeHandler(
            entity,
            CatalogHandlers.Names.EVENT,
            prependArgument(
                event,
                args));
    }

    
    @Override
    public void onAfterHandler(
            CatalogEntity entity,
            CatalogEvent event,
            Object[] args
        ) {

        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }

        invokeHandler(
            entity,
            CatalogHandlers.Names.AFTER_EVENT,
            prependArgument(
                event,
                args));
    }

    
    @Override
    public void onDeleteHandler(
            CatalogEntity entity,
            Object[] args
        ) {
        
        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        invokeHandler(
            entity,
            CatalogHandlers.Names.DELETE,
            args);
    }

    
    @Override
    public void onCopyHandler(
            CatalogEntity entity,
            Object[] args
        ) {

        if(userHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }

        invokeHandler(
            entity,
            CatalogHandlers.Names.COPY,
            args);
    }

    /**
     * Returns a new array with arg first. For args [a, b] and event e the result is [e, a, b], and
     * for empty args it is just [e]. The input array is not modified.
     */
    private Object[] prependArgument(
            Object arg,
            Object[] args
        ) {
        if(args.length == 0) {
            return new Object[] { arg };
        }
        Object[] combinedArgs = new Object[args.length + 1];
        combinedArgs[0] = arg;
        System.arraycopy(args, 0, combinedArgs, 1, args.length);
        return combinedArgs;
    }
}
