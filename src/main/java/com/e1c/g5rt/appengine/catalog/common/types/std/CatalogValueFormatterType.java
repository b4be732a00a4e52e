/*
 * Holds the type spec named CatalogValueFormatter, which has a single name.
 */
package com.e1c.g5rt.appengine.catalog.common.types.std;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;

public final class CatalogValueFormatterType
{
    public static final G5TypeSpec TYPE = new G5TypeSpec(new Name("CatalogValueFormatter"));
}
