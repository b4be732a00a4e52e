package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddTypeSpec;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.utils.Name;

/**
 * The common base of a catalog's types: each leads to the catalog's definition and its other types.
 */
public abstract class CatalogType extends MddTypeSpec implements IG5StructuralType
{
    /** The catalogs: the type class of their manager types. */
    public static final TypeClass<CatalogType> TYPE_CLASS = new TypeClass<>("Catalog");

    private final CatalogDefinition definition;

    CatalogType(CatalogDefinition definition, String enSuffix, String ruSuffix)
    {
        super(new Name(definition.getName().en() + enSuffix, definition.getName().ru() + ruSuffix));
        this.definition = definition;
    }

    public CatalogDefinition getDefinition()
    {
        return definition;
    }

    public CatalogMetaType getMetaType()
    {
        return definition.getEntityType();
    }

    public CatalogEntityType getEntityType()
    {
        return definition.getEntityType();
    }

    public CatalogRefType getRefType()
    {
        return definition.getRefType();
    }
}
