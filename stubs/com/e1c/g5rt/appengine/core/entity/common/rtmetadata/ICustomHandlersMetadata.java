// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.types.G5TypeSpec;

/** What an entity type declares for its user handlers; carried by its runtime metadata. */
public interface ICustomHandlersMetadata
{
    static ICustomHandlersMetadata getHandlersMetadata(IRtMetadataProvider provider, G5TypeSpec type)
    {
        return (ICustomHandlersMetadata) provider.getRtMetadata(RuntimeEntityMetadata.MD_KEY.forType(type));
    }
}
