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
    // CHECKSTYLE:OFF ConstantNameCheck

    private final UserHandlersMode _UserHandlersMode;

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
        _UserHandlersMode = runtimeApi.getUserHandlersMode();
    }

    
    @Override
    public void onBeforeEventHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            Object[] ___args
        ) {
        
        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.BEFORE_EVENT,
            ___args);
    }

    
    @Override
    public void onListHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            List<String> ___names
        ) {
        
        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        G5Array ___namesWrapped = G5Array.wrapItems(
            StringG5Type.typeSet(),
            ___names);
        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.LIST,
            new Object[] { ___namesWrapped });
    }

    
    @Override
    public void onHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            CatalogEvent ___event,
            Object[] ___args
        ) {
        
        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.EVENT,
            prependArgument(
                ___event,
                ___args));
    }

    
    @Override
    public void onAfterHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            CatalogEvent ___event,
            Object[] ___args
        ) {

        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }

        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.AFTER_EVENT,
            prependArgument(
                ___event,
                ___args));
    }

    
    @Override
    public void onDeleteHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            Object[] ___args
        ) {
        
        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }
        
        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.DELETE,
            ___args);
    }

    
    @Override
    public void onCopyHandler(
            CatalogEntity ___XBSL_RCALL_THIS,
            Object[] ___args
        ) {

        if(_UserHandlersMode == UserHandlersMode.DISABLED) {
            return;
        }

        invokeHandler(
            ___XBSL_RCALL_THIS,
            CatalogHandlers.Names.COPY,
            ___args);
    }

    private Object[] prependArgument(
            Object arg,
            Object[] ___args
        ) {
        if(___args.length == 0) {
            return new Object[] { arg };
        }
        Object[] ___args_combined = new Object[___args.length + 1];
        ___args_combined[0] = arg;
        System.arraycopy(___args, 0, ___args_combined, 1, ___args.length);
        return ___args_combined;
    }
    
    // CHECKSTYLE:ON ConstantNameCheck
}
