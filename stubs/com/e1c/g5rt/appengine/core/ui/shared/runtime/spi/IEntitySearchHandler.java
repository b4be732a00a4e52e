// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.runtime.spi;

import com.e1c.g5rt.appengine.core.entity.common.EntityReference;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchFilterItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchOptions;
import com.e1c.g5rt.appengine.core.ui.shared.common.SubstringSearchMode;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchResultItem;
import com.e1c.g5rt.types.collections.iface.IG5Array;

import java.util.List;

public interface IEntitySearchHandler extends UiProviderSpi
{
    /** The BSL method that searches the entities of a type. */
    String SEARCH_METHOD = "Search";

    List<SearchResultItem> search(
            EntityReference entity,
            SubstringSearchMode searchMode,
            List<String> searchFilter,
            SearchOptions searchOptions,
            IG5Array<SearchFilterItem> filterItems);
}
