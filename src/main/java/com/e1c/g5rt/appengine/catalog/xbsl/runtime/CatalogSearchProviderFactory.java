/*
 * Builds CatalogSearchProvider instances from injected providers of the BSL runtime and the
 * runtime context.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CatalogSearchProviderFactory implements Factory<CatalogSearchProvider> {
  private final Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider;

  private final Provider<com.e1c.g5rt.appengine.core.runtime.RuntimeContext> runtimeContextProvider;

  public CatalogSearchProviderFactory(
      Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider,
      Provider<com.e1c.g5rt.appengine.core.runtime.RuntimeContext> runtimeContextProvider) {
    this.bslApiProvider = bslApiProvider;
    this.runtimeContextProvider = runtimeContextProvider;
  }

  // Each call pulls the current value from both providers and constructs a new
  // CatalogSearchProvider. This method keeps no instance between calls.
  @Override
  public CatalogSearchProvider get() {
    return newInstance(bslApiProvider.get(), runtimeContextProvider.get());
  }

  // Only stores the providers. No dependency is requested until get() is called.
  public static CatalogSearchProviderFactory create(
      Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider,
      Provider<com.e1c.g5rt.appengine.core.runtime.RuntimeContext> runtimeContextProvider) {
    return new CatalogSearchProviderFactory(bslApiProvider, runtimeContextProvider);
  }

  // Direct construction path for callers that already hold both dependencies, bypassing the
  // providers.
  public static CatalogSearchProvider newInstance(
      com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime bslApi,
      com.e1c.g5rt.appengine.core.runtime.RuntimeContext runtimeContext) {
    return new CatalogSearchProvider(bslApi, runtimeContext);
  }
}
