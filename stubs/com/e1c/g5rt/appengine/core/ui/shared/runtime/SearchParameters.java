// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.runtime;

import com.e1c.g5rt.appengine.core.ui.shared.common.SearchFilterItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchOptions;
import com.e1c.g5rt.appengine.core.ui.shared.common.SubstringSearchMode;
import com.e1c.g5rt.types.collections.iface.IG5Array;

import java.util.List;

public record SearchParameters(
        SubstringSearchMode searchMode,
        List<String> searchFilter,
        SearchOptions searchOptions,
        IG5Array<SearchFilterItem> filterItems)
{
}
