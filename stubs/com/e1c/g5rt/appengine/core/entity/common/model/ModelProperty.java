// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common.model;

import com.e1c.g5rt.types.utils.Name;

import java.util.UUID;

public interface ModelProperty
{
    UUID getId();

    Name getQNames();
}
