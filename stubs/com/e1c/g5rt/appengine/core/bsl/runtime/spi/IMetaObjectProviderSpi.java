// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi;

import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypesProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;

public interface IMetaObjectProviderSpi extends MetaObjectProviderSpi
{
    record Context(
            TypesProvider getTypeSystem,
            IRtMetadataProvider getRtMetadataProvider,
            IStructureLayoutProvider getStructureLayoutProvider)
    {
    }
}
