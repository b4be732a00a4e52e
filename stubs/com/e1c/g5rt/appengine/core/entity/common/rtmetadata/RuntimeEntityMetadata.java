// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;

import java.util.List;

/** The runtime metadata of an entity type: its attributes, in order. */
public record RuntimeEntityMetadata(List<IAttributeMetadata> properties) implements ICustomHandlersMetadata
{
    public static final IRtMetadataProvider.Key MD_KEY = new IRtMetadataProvider.Key("entity");
}
