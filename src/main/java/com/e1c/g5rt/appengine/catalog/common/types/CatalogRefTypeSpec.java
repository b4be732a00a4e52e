/*
 * The concrete reference type, one per catalog definition, with a constructor visible only within
 * this package; every instance reports the CatalogRef type class.
 */
package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

public final class CatalogRefTypeSpec extends CatalogRefType
{
    public static final TypeClass<CatalogRefTypeSpec> TYPE_CLASS = new TypeClass<>("CatalogRef");

    CatalogRefTypeSpec(CatalogDefinition definition)
    {
        super(definition);
    }

    @Override
    public TypeClass<?> getTypeClass()
    {
        return TYPE_CLASS;
    }
}
