/*
 * Supplies CatalogMetaObjectProviderSpi instances. get() and createComponent() each construct a
 * new object, while the factory itself is one shared instance.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CatalogMetaObjectProviderSpiFactory implements Factory<CatalogMetaObjectProviderSpi> {
  @Override
  public CatalogMetaObjectProviderSpi get() {
    return createComponent();
  }

  public static CatalogMetaObjectProviderSpiFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CatalogMetaObjectProviderSpi createComponent() {
    return new CatalogMetaObjectProviderSpi();
  }

  // Holder idiom: the factory instance is created on the first call to getInstance(), and class
  // initialization guarantees there is only one.
  private static final class SingletonHolder {
    private static final CatalogMetaObjectProviderSpiFactory INSTANCE = new CatalogMetaObjectProviderSpiFactory();
  }
}
