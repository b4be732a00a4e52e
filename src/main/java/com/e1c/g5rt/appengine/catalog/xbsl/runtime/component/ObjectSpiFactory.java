/*
 * Supplies the ObjectSpi wrapper for the catalog collection on demand. get takes a
 * CatalogCollection from the injected provider and hands it to the static provideObjectSpi. That
 * method calls the module's provider method and uses Dagger's Preconditions to reject a null
 * result. create and provideObjectSpi are static, so callers can use them without an existing
 * factory instance.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.component;

import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogCollection;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.ObjectSpi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ObjectSpiFactory implements Factory<ObjectSpi>
{
    private final Provider<CatalogCollection> objectProvider;

    public ObjectSpiFactory(Provider<CatalogCollection> objectProvider)
    {this.objectProvider = objectProvider;}

    @Override
    public ObjectSpi get()
    {
        // Each call queries the provider again and wraps the returned collection in a new lambda.
        return provideObjectSpi(objectProvider.get());
    }

    public static ObjectSpiFactory create(Provider<CatalogCollection> objectProvider)
    {
        return new ObjectSpiFactory(objectProvider);
    }

    public static ObjectSpi provideObjectSpi(CatalogCollection catalogObjects)
    {
        return Preconditions.checkNotNullFromProvides(CatalogRuntimeModule.provideObjectSpi(catalogObjects));
    }
}
