/*
 * Registers the catalog runtime pieces with Dagger under the runtime qualifier. The catalog user
 * handlers serve as the catalog SPI. The search provider joins the set of UI provider SPIs, and
 * the object creator joins the set of object creators. The catalog service and the catalog
 * collection are each wrapped as an ObjectSpi in a map keyed by their own class, and each wrapper
 * hands back exactly the instance Dagger injected into the provider method.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.component;

import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.catalog.runtime.spi.CatalogSpi;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogSearchProvider;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogUserHandlers;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogCollection;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObjectCreator;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.ObjectSpi;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeQualifier;
import com.e1c.g5rt.appengine.core.runtime.api.spi.ObjectCreatorSpi;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.spi.UiProviderSpi;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

@Module
public abstract class CatalogRuntimeModule
{
    @Binds
    @RuntimeQualifier
    abstract CatalogSpi bindCatalogSpi(CatalogUserHandlers service);

    @Binds
    @RuntimeQualifier
    @IntoSet
    abstract UiProviderSpi bindUiSpi(CatalogSearchProvider spi);

    @Binds
    @RuntimeQualifier
    @IntoSet
    abstract ObjectCreatorSpi<?> bindObjectSpi(CatalogObjectCreator service);

    /**
     * The returned lambda captures the injected service and yields that same instance on every
     * call. The ClassKey lets consumers of the qualified map find it under CatalogService.class.
     */
    @Provides
    @RuntimeQualifier
    @IntoMap
    @ClassKey(CatalogService.class)
    static ObjectSpi provideCatalogSpi(CatalogService catalog)
    {
        return () -> catalog;
    }

    /**
     * Same wrapping as above, keyed by CatalogCollection.class, so the catalog collection can be
     * looked up in the map by its class.
     */
    @Provides
    @RuntimeQualifier
    @IntoMap
    @ClassKey(CatalogCollection.class)
    static ObjectSpi provideObjectSpi(CatalogCollection catalogObjects)
    {
        return () -> catalogObjects;
    }
}
