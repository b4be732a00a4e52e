/*
 * The concrete item type: one instance per catalog definition, built inside this package as
 * CatalogDefinition does. Every instance reports the CatalogEntity type class.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

public final class CatalogEntityTypeSpec extends CatalogEntityType
{
    private static final TypeClass<CatalogEntityTypeSpec> TYPE_CLASS = new TypeClass<>("CatalogEntity");

    CatalogEntityTypeSpec(CatalogDefinition definition)
    {
        super(definition);
    }

    @Override
    public TypeClass<?> getTypeClass()
    {
        return TYPE_CLASS;
    }
}
