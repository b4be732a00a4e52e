// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;

public interface MetaObjectProviderSpi
{
    IMetaObjectProvider createProvider(IEnvironmentType environment, IMetaObjectProviderSpi.Context context);
}
