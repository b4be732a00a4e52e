// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;

public final class EntityAttributes
{
    public static boolean isExcludedFromConstructor(IAttributeMetadata attribute)
    {
        return attribute.isSystem();
    }
}
