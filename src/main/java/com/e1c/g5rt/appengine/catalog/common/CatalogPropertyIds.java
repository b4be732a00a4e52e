package com.e1c.g5rt.appengine.catalog.common;

import java.util.UUID;

/**
 * The ids of the properties that every catalog item, or every item of a catalog with an owner, has.
 */
public final class CatalogPropertyIds
{
    public static final UUID REF = UUID.fromString("9b0c5d6e-3f41-4a8b-8e2d-6c7f1a2b3c01");

    public static final UUID OWNER = UUID.fromString("9b0c5d6e-3f41-4a8b-8e2d-6c7f1a2b3c02");
}
