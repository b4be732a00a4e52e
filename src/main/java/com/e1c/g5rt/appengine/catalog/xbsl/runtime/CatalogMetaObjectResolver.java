/*
 * Maps a requested type spec to the meta-object that describes it for catalogs. createMetaObject
 * first checks three standard helper types by identity, then the collection type, then the
 * catalog, entity and reference type-spec classes. Each meta-object is built from runtime metadata
 * and structure layouts taken from the two injected providers. The collection meta-object is the
 * only one kept in state, and every other call builds a fresh object.
 * getMetaObjectWithoutModuleMethods goes through the same path.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityTypeSpec;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefTypeSpec;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogTypeSpec;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogObjectActionsType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogRefPresenterType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogValueFormatterType;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogMetadataFactory;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogObjectActionsMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogRefPresenterMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogValueFormatterMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CollectionTypes;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogObjectMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogRefMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CollectionMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std.CatalogObjectActions;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std.CatalogRefPresenter;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std.CatalogValueFormatter;
import com.e1c.g5rt.appengine.core.bsl.runtime.spi.IMetaObjectProvider;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.ICustomHandlersMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.Set;

import java8.util.function.Supplier;

/**
 * Разрешение метаобъектов для справочников и их аналогов
 */
final class CatalogMetaObjectResolver
        implements IMetaObjectProvider
{
    /**
     * Source of runtime entity metadata and of custom handler metadata, both looked up by entity
     * type.
     */
    private final IRtMetadataProvider metadataProvider;

    /**
     * Gives the field layout for entity and reference type specs.
     */
    private final IStructureLayoutProvider layoutProvider;

    private final Supplier<Set<CatalogTypeSpec>>
            typesSupplier;

    private final boolean useCompileEnvironment;

    // Создаётся лениво при первом обращении
    private CollectionMetaObject collectionMetaObject;

    CatalogMetaObjectResolver(
            IRtMetadataProvider metadataProvider,
            IStructureLayoutProvider layoutProvider,
            Supplier<Set<CatalogTypeSpec>> typesSupplier,
            boolean useCompileEnvironment
            )
    {
        this.metadataProvider = metadataProvider;
        this.layoutProvider = layoutProvider;
        this.typesSupplier = typesSupplier;
        this.useCompileEnvironment = useCompileEnvironment;
    }

    /**
     * Standard helper types are matched by reference to their TYPE constants, and each gets a new
     * meta-object wrapping the shared INSTANCE singleton. The collection type is matched with
     * equals instead. Anything the checks below do not match returns null.
     */
    @Override
    public IMetaObject createMetaObject(G5TypeSpec typeSpec, ICompileEnvironment compileEnvironment)
    {
        if (typeSpec == CatalogRefPresenterType.TYPE)
        {
            return new CatalogRefPresenterMetaObject(CatalogRefPresenter.INSTANCE);
        }

        if (typeSpec == CatalogValueFormatterType.TYPE)
        {
            return new CatalogValueFormatterMetaObject(CatalogValueFormatter.INSTANCE);
        }

        if (typeSpec == CatalogObjectActionsType.TYPE)
        {
            return new CatalogObjectActionsMetaObject(CatalogObjectActions.INSTANCE);
        }

        if (typeSpec.equals(CollectionTypes.COLLECTION))
        {
            return getCollectionMetaObject();
        }

        // The three type-spec classes are tested in turn, and a spec that matches none of them
        // falls through to null.
        if (typeSpec instanceof CatalogTypeSpec)
        {
            return createCatalogMetaObject((CatalogTypeSpec)typeSpec);
        }

        if (typeSpec instanceof CatalogEntityTypeSpec)
        {
            return createEntityMetaObject((CatalogEntityTypeSpec)typeSpec);
        }

        if (typeSpec instanceof CatalogRefTypeSpec)
        {
            return createRefMetaObject((CatalogRefTypeSpec) typeSpec);
        }

        return null;
    }

    /**
     * Delegates unchanged to createMetaObject, so callers get the same meta-object with or without
     * module methods. The IMetaObject result is returned directly as an ICompileTimeMetaObject.
     */
    @Override
    public ICompileTimeMetaObject getMetaObjectWithoutModuleMethods(
            G5TypeSpec typeSpec,
            ICompileEnvironment compileEnvironment)
    {
        return createMetaObject(typeSpec, compileEnvironment);
    }

    /**
     * Builds the collection meta-object on the first request and returns that same instance on
     * every later call to this resolver.
     */
    @Nonnull
    private IMetaObject getCollectionMetaObject()
    {
        if (collectionMetaObject == null)
        {
            collectionMetaObject = new CollectionMetaObject();
        }
        return collectionMetaObject;
    }

    /**
     * Goes from the catalog type to its entity type and loads that entity's runtime metadata. It
     * then turns the metadata into compile-time catalog metadata, which the object meta-object
     * pairs with the catalog type.
     */
    private CatalogObjectMetaObject createCatalogMetaObject(CatalogTypeSpec catalogType)
    {
        CatalogMetadataFactory.CatalogMetadata compileTimeMeta = CatalogMetadataFactory.create(
                loadEntityMetadata(catalogType.getEntityType()));

        return new CatalogObjectMetaObject(catalogType, compileTimeMeta);
    }

    /**
     * Combines three lookups keyed by the same entity type: the runtime metadata, the structure
     * layout and the custom handlers metadata from the metadata provider.
     */
    private CatalogMetaObject createEntityMetaObject(CatalogEntityTypeSpec catalogType)
    {
        final RuntimeEntityMetadata metadata = loadEntityMetadata(catalogType);

        IStructureLayout layout = layoutProvider.getLayout(catalogType);
        return new CatalogMetaObject(
            catalogType,
            layout,
            metadata,
            ICustomHandlersMetadata.getHandlersMetadata(metadataProvider, catalogType));
    }

    /**
     * Builds the metadata key for the entity type and casts the provider's answer. A result of any
     * other class fails here with ClassCastException.
     */
    private RuntimeEntityMetadata loadEntityMetadata(CatalogEntityTypeSpec catalogType)
    {
        return (RuntimeEntityMetadata) metadataProvider.getRtMetadata(
                RuntimeEntityMetadata.MD_KEY.forType(catalogType));
    }

    /**
     * Reference meta-objects need only the layout, so no runtime metadata is loaded for them.
     */
    private CatalogRefMetaObject createRefMetaObject(CatalogRefTypeSpec typeSpec)
    {
        final IStructureLayout layout = layoutProvider.getLayout(typeSpec);
        return new CatalogRefMetaObject(typeSpec, layout);
    }

}
