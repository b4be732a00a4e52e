// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.accesscontrol.runtime;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.IG5Value;

public interface AccessControlledObject extends IG5Value
{
    EntityType getTypeDescriptor();
}
