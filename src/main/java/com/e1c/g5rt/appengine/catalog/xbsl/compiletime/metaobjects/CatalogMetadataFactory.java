package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.catalog.common.CatalogPropertyIds;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;

/**
 * What the compile-time definition of a catalog manager object takes from the catalog's runtime metadata.
 */
public final class CatalogMetadataFactory
{
    /**
     * A catalog with a key to find its items by; searched among an owner's items where they have one.
     */
    public static final class CatalogMetadata extends CatalogObjectMembers.FindByKeyOptions
    {
        CatalogMetadata(boolean hasOwner)
        {
            super(hasOwner);
        }
    }

    /**
     * @return the catalog's metadata, or null where the catalog has no key attribute
     */
    @Nullable
    public static CatalogMetadata create(RuntimeEntityMetadata metadata)
    {
        boolean hasKey = false;
        boolean hasOwner = false;
        for (IAttributeMetadata attribute : metadata.properties())
        {
            hasKey |= attribute.isKey();
            hasOwner |= attribute.getId().equals(CatalogPropertyIds.OWNER);
        }
        return hasKey ? new CatalogMetadata(hasOwner) : null;
    }
}
