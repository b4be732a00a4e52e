/*
 * Adds the catalog meta-object provider to the set of MetaObjectProviderSpi bindings under the SPI
 * qualifier, so consumers of that set receive it along with any other contributions.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.component;

import com.e1c.g5rt.appengine.catalog.xbsl.runtime.CatalogMetaObjectProviderSpi;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectProviderSpi;
import com.e1c.g5rt.appengine.core.commons.di.SpiQualifier;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

@Module
public abstract class CatalogSpiModule
{
    @Binds
    @SpiQualifier
    @IntoSet
    abstract MetaObjectProviderSpi bindSpi(CatalogMetaObjectProviderSpi spi);
}
