/*
 * Supplies the ObjectSpi wrapper for the catalog service on demand. get asks the injected provider
 * for a CatalogService and passes it to the static provideCatalogSpi. That method delegates to the
 * module's provider method and fails through Dagger's provides-check if the result is null.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.component;

import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.ObjectSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CatalogSpiFactory implements Factory<ObjectSpi>
{
    private final Provider<CatalogService> catalogProvider;

    public CatalogSpiFactory(Provider<CatalogService> catalogProvider)
    {this.catalogProvider = catalogProvider;}

    @Override
    public ObjectSpi get()
    {
        // The provider is queried on each get, and each call builds a new wrapper lambda around
        // whatever service the provider returns.
        return provideCatalogSpi(catalogProvider.get());
    }

    public static CatalogSpiFactory create(Provider<CatalogService> catalogProvider)
    {
        return new CatalogSpiFactory(catalogProvider);
    }

    public static ObjectSpi provideCatalogSpi(CatalogService catalog)
    {
        return Preconditions.checkNotNullFromProvides(CatalogRuntimeModule.provideCatalogSpi(catalog));
    }
}
