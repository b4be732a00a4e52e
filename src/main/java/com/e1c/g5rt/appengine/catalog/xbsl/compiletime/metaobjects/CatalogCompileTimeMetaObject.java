/*
 * Builds the compile-time member definitions of a catalog item from its type and runtime metadata.
 * Most procedures are fixed English and Russian names; SetCode and SetName take the code or the
 * name as their one parameter. Both constructors return the given type: one takes just the id, the
 * other the id followed by the metadata attributes a constructor may set. getCodeAndNameFlags
 * reports whether the metadata has code and name attributes.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.ICustomHandlersMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.entity.xbsl.compiletime.metaobjects.EntityAttributes;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The compile-time definitions of the members of a catalog item.
 */
public final class CatalogCompileTimeMetaObject
{
    /**
     * @return whether the catalog's items have a code, and whether they have a name
     */
    public static Pair<Boolean, Boolean> getCodeAndNameFlags(RuntimeEntityMetadata metadata)
    {
        boolean hasCode = false;
        boolean hasName = false;
        // Checks every attribute against the full code and name names. The flags only ever turn
        // on, so order and duplicates make no difference: metadata with both attributes gives
        // (true, true).
        for (IAttributeMetadata attribute : metadata.properties())
        {
            hasCode |= attribute.getQNames().equals(EntityFieldNames.CODE);
            hasName |= attribute.getQNames().equals(EntityFieldNames.NAME);
        }
        return new Pair<>(hasCode, hasName);
    }

    public static MemberDefinition createSaveProc(CatalogType type, ICustomHandlersMetadata handlers)
    {
        return MemberDefinition.of("Save", "Сохранить");
    }

    public static MemberDefinition createWriteProc(CatalogType type, ICustomHandlersMetadata handlers)
    {
        return MemberDefinition.of("Write", "Записать");
    }

    public static MemberDefinition createSetCodeProc(CatalogType type)
    {
        // The code field's names form the single parameter.
        return MemberDefinition.of("SetCode", "УстановитьКод", EntityFieldNames.CODE);
    }

    public static MemberDefinition createSetNameProc(CatalogType type)
    {
        return MemberDefinition.of("SetName", "УстановитьНаименование", EntityFieldNames.NAME);
    }

    public static MemberDefinition createIsActiveMethod(CatalogType type)
    {
        return MemberDefinition.of("IsActive", "Активен");
    }

    /** The constructor that takes the new item's id, or nothing. */
    public static MemberDefinition createConstructor(CatalogType type, ICustomHandlersMetadata handlers)
    {
        // The id is the only parameter, and the result is typed with the given type.
        return new MemberDefinition(type.getQNames(), List.of(EntityFieldNames.ID), G5TypeSet.of(type));
    }

    /** The constructor that takes the id, then each attribute that a constructor may set. */
    public static MemberDefinition createFieldsConstructor(
            CatalogType type,
            RuntimeEntityMetadata metadata,
            ICustomHandlersMetadata handlers)
    {
        // The id always comes first; the other parameters keep the metadata's order, skipping the
        // attributes that EntityAttributes excludes, so callers pass values in that order.
        List<Name> parameters = new ArrayList<>(List.of(EntityFieldNames.ID));
        for (IAttributeMetadata attribute : metadata.properties())
        {
            if (!EntityAttributes.isExcludedFromConstructor(attribute))
            {
                parameters.add(attribute.getQNames());
            }
        }
        return new MemberDefinition(type.getQNames(), parameters, G5TypeSet.of(type));
    }
}
