package com.e1c.g5rt.appengine.catalog.common.types;

import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;

/**
 * A catalog as a type value: the type of its items.
 */
public interface CatalogMetaType extends EntityType
{
}
