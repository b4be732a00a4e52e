/*
 * Defines the two members of the catalogs collection, Items and Count, each with an English and a
 * Russian name.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

/**
 * The members of the collection of catalogs.
 */
public final class CatalogCollectionMembers
{
    public static final MemberDefinition ITEMS = MemberDefinition.of("Items", "Элементы");

    public static final MemberDefinition COUNT = MemberDefinition.of("Count", "Количество");
}
