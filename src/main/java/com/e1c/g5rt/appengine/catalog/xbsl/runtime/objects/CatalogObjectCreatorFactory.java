/*
 * Dagger factory for CatalogObjectCreator. Each provide call takes the catalog service, access
 * control service and entity manager from their providers and passes them to a new creator. create
 * wraps providers into a factory, and newInstance builds a creator from ready values without
 * providers.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CatalogObjectCreatorFactory implements Factory<CatalogObjectCreator> {
  private final Provider<CatalogService> serviceProvider;

  private final Provider<AccessControlService> accessServiceProvider;

  private final Provider<EntityManager> entityManagerProvider;

  public CatalogObjectCreatorFactory(Provider<CatalogService> serviceProvider,
      Provider<AccessControlService> accessServiceProvider, Provider<EntityManager> entityManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.accessServiceProvider = accessServiceProvider;
    this.entityManagerProvider = entityManagerProvider;
  }

  @Override
  public CatalogObjectCreator get() {
    return provide();
  }

  public CatalogObjectCreator provide() {
    // The provider get calls run in argument order, service first, on every request, so each call
    // yields a separate creator.
    return newInstance(serviceProvider.get(), accessServiceProvider.get(), entityManagerProvider.get());
  }

  public static CatalogObjectCreatorFactory create(Provider<CatalogService> serviceProvider,
      Provider<AccessControlService> accessServiceProvider,
      Provider<EntityManager> entityManagerProvider) {
    // Static entry point used in place of the constructor, doing no extra work.
    return new CatalogObjectCreatorFactory(serviceProvider, accessServiceProvider, entityManagerProvider);
  }

  public static CatalogObjectCreator newInstance(CatalogService service, AccessControlService accessService,
      EntityManager entityManager) {
    return new CatalogObjectCreator(service, accessService, entityManager);
  }
}
