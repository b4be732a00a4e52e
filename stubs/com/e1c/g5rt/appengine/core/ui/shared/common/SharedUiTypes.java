// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;

public final class SharedUiTypes
{
    public static final G5TypeSpec SEARCH_RESULT_ITEM =
            new G5TypeSpec(new Name("SearchResultItem", "ЭлементРезультатаПоиска"));
}
