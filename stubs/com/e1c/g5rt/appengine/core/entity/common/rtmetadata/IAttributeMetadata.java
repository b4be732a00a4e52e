// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.entity.common.rtmetadata;

import com.e1c.g5rt.appengine.core.entity.common.model.ModelProperty;
import com.e1c.g5rt.types.utils.Name;

import java.util.UUID;

/** An attribute of an entity: a key attribute, or a system one that constructors do not take. */
public interface IAttributeMetadata extends ModelProperty
{
    boolean isKey();

    boolean isSystem();

    record Attribute(UUID getId, Name getQNames, boolean isKey, boolean isSystem) implements IAttributeMetadata
    {
    }
}
