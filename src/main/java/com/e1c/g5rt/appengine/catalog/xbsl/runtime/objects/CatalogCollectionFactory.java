/*
 * Dagger factory that builds a new CatalogCollection on each request, pulling RuntimeObjects and
 * TypesProvider from their providers at that moment. newInstance is the static route to the
 * package-private constructor.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProvider;
import com.e1c.g5rt.appengine.core.runtime.RuntimeObjects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CatalogCollectionFactory implements Factory<CatalogCollection> {
  private final Provider<RuntimeObjects> runtimeProvider;

  private final Provider<TypesProvider> typesProvider;

  public CatalogCollectionFactory(Provider<RuntimeObjects> runtimeProvider,
      Provider<TypesProvider> typesProvider) {
    this.runtimeProvider = runtimeProvider;
    this.typesProvider = typesProvider;
  }

  @Override
  public CatalogCollection get() {
    return provide();
  }

  public CatalogCollection provide() {
    // Providers are queried on every call and nothing is cached in this factory, so repeated calls
    // give separate collections.
    return newInstance(runtimeProvider.get(), typesProvider.get());
  }

  public static CatalogCollectionFactory create(
      Provider<RuntimeObjects> runtimeProvider,
      Provider<TypesProvider> typesProvider) {
    return new CatalogCollectionFactory(runtimeProvider, typesProvider);
  }

  public static CatalogCollection newInstance(RuntimeObjects runtime,
      TypesProvider types) {
    return new CatalogCollection(runtime, types);
  }
}
