/*
 * Builds CatalogUserHandlers from injected providers of the BSL runtime, the runtime settings and
 * the applied contexts.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.g5rt.appengine.core.runtime.api.IRuntimeSettings;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CatalogUserHandlersFactory implements Factory<CatalogUserHandlers> {
  // Never called directly here. get() wraps it in a Lazy, so the runtime is requested only when
  // the handlers first need it.
  private final Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider;

  private final Provider<IRuntimeSettings> runtimeApiProvider;

  private final Provider<com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts> appliedContextsProvider;

  public CatalogUserHandlersFactory(
      Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider,
      Provider<IRuntimeSettings> runtimeApiProvider,
      Provider<com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts> appliedContextsProvider) {
    this.bslApiProvider = bslApiProvider;
    this.runtimeApiProvider = runtimeApiProvider;
    this.appliedContextsProvider = appliedContextsProvider;
  }

  // Settings and applied contexts are fetched immediately. DoubleCheck.lazy gives a fresh Lazy on
  // each call, which asks the runtime provider at most once and caches the answer.
  @Override
  public CatalogUserHandlers get() {
    return newInstance(DoubleCheck.lazy(bslApiProvider), runtimeApiProvider.get(), appliedContextsProvider.get());
  }

  // Only stores the three providers. Nothing is requested from them until get() is called.
  public static CatalogUserHandlersFactory create(
      Provider<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApiProvider,
      Provider<IRuntimeSettings> runtimeApiProvider,
      Provider<com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts> appliedContextsProvider) {
    return new CatalogUserHandlersFactory(bslApiProvider, runtimeApiProvider, appliedContextsProvider);
  }

  // Direct construction path for callers that already hold the dependencies.
  public static CatalogUserHandlers newInstance(
      Lazy<com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime> bslApi, IRuntimeSettings runtimeApi,
      com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts appliedContexts) {
    return new CatalogUserHandlers(bslApi, runtimeApi, appliedContexts);
  }
}
