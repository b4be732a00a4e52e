/*
 * Plugs catalog support into the meta-object provider mechanism. For each requested environment it
 * builds a CatalogMetaObjectResolver from the context's metadata, layout and type-system services.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogTypeSpec;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IMetaObjectProvider;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IMetaObjectProviderSpi;
import com.e1c.g5rt.appengine.core.commons.di.ServiceComponent;
import com.e1c.g5rt.appengine.core.mdd.common.environments.EnvironmentTypes;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;

import java.util.Set;

import java8.util.function.Supplier;

import javax.inject.Inject;

/**
 * Провайдер метаобъектов для справочников
 */
@ServiceComponent
public final class CatalogMetaObjectProviderSpi
        implements IMetaObjectProviderSpi
{
    @Inject
    CatalogMetaObjectProviderSpi()
    {
        // Instantiated by factory
    }

    @Override
    public IMetaObjectProvider createProvider(
            IEnvironmentType environment,
            IMetaObjectProviderSpi.Context context
    )
    {
        // Wrapped in a supplier so that the type system is queried only when the resolver asks for
        // the catalog types, not when the provider is created.
        final Supplier<Set<CatalogTypeSpec>> entityTypesSupplier = () ->
                context.getTypeSystem()
                    .getTypes(CatalogTypeSpec.TYPE_CLASS);

        // Computed once here from the environment type and handed to the resolver as a fixed flag.
        final boolean useCompileEnvironment =
                EnvironmentTypes.isCompileTime(environment);

        return new CatalogMetaObjectResolver(
                context.getRtMetadataProvider(),
                context.getStructureLayoutProvider(),
                entityTypesSupplier,
                useCompileEnvironment
        );
    }
}
