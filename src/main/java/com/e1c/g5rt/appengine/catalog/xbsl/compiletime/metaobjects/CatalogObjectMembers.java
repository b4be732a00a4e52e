/*
 * Defines the members of a catalog manager object. FindByUuid and FindByKey are overridden on the
 * reference type, with a result typed by G5TypeSet.typeSetUndef over that type. FindByKey takes an
 * Owner parameter after Key only when its options have useSearch set; CatalogMetadata sets it for
 * catalogs with an owner attribute.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

/**
 * The members of a catalog manager object.
 */
public final class CatalogObjectMembers
{
    /**
     * How FindByKey searches: with an owner argument where the catalog's items have an owner.
     */
    public static class FindByKeyOptions
    {
        /**
         * True adds the Owner parameter to FindByKey; CatalogMetadata passes whether the catalog
         * has an owner attribute.
         */
        public final boolean useSearch;

        public FindByKeyOptions(boolean useSearch)
        {
            this.useSearch = useSearch;
        }
    }

    public static MemberDefinition findByUuidMethod(CatalogRefType refType)
    {
        return BslMetaHelpers.override(refType, MemberDefinition.of("FindByUuid", "НайтиПоУид",
                new Name("Uuid", "Уид")), G5TypeSet.typeSetUndef(refType));
    }

    public static MemberDefinition findByKeyMethod(FindByKeyOptions options, CatalogRefType refType)
    {
        Name key = new Name("Key", "Ключ");
        // Companies, which has no owner, gets FindByKey(Key); Contracts, owned by Companies, gets
        // FindByKey(Key, Owner).
        MemberDefinition method = options.useSearch
                ? MemberDefinition.of("FindByKey", "НайтиПоКлючу", key, new Name("Owner", "Владелец"))
                : MemberDefinition.of("FindByKey", "НайтиПоКлючу", key);
        return BslMetaHelpers.override(refType, method, G5TypeSet.typeSetUndef(refType));
    }

    public static MemberDefinition ownerProperty(CatalogTypeSpec catalog)
    {
        return MemberDefinition.of("Owner", "Владелец");
    }

    public static MemberDefinition dataTypeProperty(CatalogTypeSpec catalog)
    {
        return MemberDefinition.of("DataType", "ТипДанных");
    }
}
