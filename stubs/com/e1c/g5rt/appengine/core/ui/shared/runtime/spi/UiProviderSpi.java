// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.runtime.spi;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddTypeSpec;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

/** What the user interface asks of the types of one type class. */
public interface UiProviderSpi
{
    TypeClass<? extends MddTypeSpec> getTypeClass();
}
