// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common;

import java.util.UUID;

public final class EntityPropertyIds
{
    public static final UUID ID = UUID.fromString("6a3c3a1e-0d2b-4f5e-9c1a-1d0e5b7c2f01");
}
