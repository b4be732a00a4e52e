/*
 * The concrete manager type of a catalog, named exactly as the catalog because its suffix is
 * empty. Its type class reuses the Catalog type class name, and getEntityType narrows the result
 * to the item spec.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

public final class CatalogTypeSpec extends CatalogObjectType
{
    public static final TypeClass<CatalogTypeSpec> TYPE_CLASS = new TypeClass<>(CatalogType.TYPE_CLASS.name());

    CatalogTypeSpec(CatalogDefinition definition)
    {
        super(definition);
    }

    @Override
    public CatalogEntityTypeSpec getEntityType()
    {
        return getDefinition().getEntityType();
    }

    @Override
    public TypeClass<?> getTypeClass()
    {
        return TYPE_CLASS;
    }
}
