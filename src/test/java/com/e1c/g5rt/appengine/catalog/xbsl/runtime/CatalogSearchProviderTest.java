/*
 * Tests the entity search handler that the started catalog host exposes as its UI provider. The
 * handler is expected to call the catalog module's search method with a reference, a mode, filter
 * strings, options and filter items. It should return null when there is no module, no search
 * method or an Undefined result, and refuse a result that is not an array of SearchResultItem.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefTypeSpec;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchFilterItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchOptions;
import com.e1c.g5rt.appengine.core.ui.shared.common.SubstringSearchMode;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchResultItem;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.spi.IEntitySearchHandler;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;

import java.util.List;

import org.junit.jupiter.api.Test;

class CatalogSearchProviderTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    {
        // Java runs field initializers and this block in textual order, so the host starts after
        // Companies is defined and before the UI provider is read and Acme is saved.
        host.start();
    }
    private final IEntitySearchHandler search = (IEntitySearchHandler) host.uiProvider;
    /**
     * JUnit Jupiter makes a new instance for each test method by default, so every test begins
     * with its own host holding only Acme.
     */
    private final CatalogItem acme = host.save(companies, "C01", "Acme");

    /**
     * Always searches from Acme's reference with one filter string and SearchOptions(10). The
     * filter items are wrapped in a G5Array over an empty type set, and with no items that array
     * is empty.
     */
    private List<SearchResultItem> search(SubstringSearchMode mode, String filter, SearchFilterItem... items)
    {
        return search.search(acme.getRef(), mode, List.of(filter), new SearchOptions(10),
                G5Array.wrapItems(G5TypeSet.of(), List.of(items)));
    }

    @Test
    void callsTheSearchMethodOfTheCatalogsModule()
    {
        CatalogItem acorn = host.save(companies, "C02", "Acorn");
        host.save(companies, "C03", "Globex");
        host.addSearchModule(companies);
        assertEquals(CatalogRefTypeSpec.TYPE_CLASS, search.getTypeClass());
        // STARTS_WITH "Ac" expects Acme and Acorn in save order and leaves out Globex.
        assertEquals(List.of(new SearchResultItem(acme.getRef(), "Acme"), new SearchResultItem(acorn.getRef(), "Acorn")),
                search(SubstringSearchMode.STARTS_WITH, "Ac"));
        // CONTAINS "c" matches Acme and Acorn but not Globex, and the Code filter C02 then keeps
        // only Acorn.
        assertEquals(List.of(new SearchResultItem(acorn.getRef(), "Acorn")),
                search(SubstringSearchMode.CONTAINS, "c", new SearchFilterItem("Code", "C02")));
    }

    @Test
    void givesNullWithoutAModuleASearchMethodOrAResult()
    {
        // Nothing is registered for the catalog type yet.
        assertNull(search(SubstringSearchMode.CONTAINS, "A"));
        host.bsl.register(companies.getCatalogType(), "Other", (self, args) -> null);
        assertNull(search(SubstringSearchMode.CONTAINS, "A"));
        // Even a method under the search name gives null when it returns Undefined.
        host.bsl.register(companies.getCatalogType(), IEntitySearchHandler.SEARCH_METHOD,
                (self, args) -> UndefinedG5Type.VALUE_INSTANCE);
        assertNull(search(SubstringSearchMode.CONTAINS, "A"));
    }

    @Test
    void refusesAResultThatIsNoArrayOfSearchResultItems()
    {
        for (Object result : new Object[] { "Acme", G5Array.wrapItems(G5TypeSet.of(), List.of("Acme")) })
        {
            // Registering the same name again replaces the earlier body, so each pass tests only
            // its own result: a bare string, then an array holding a string.
            host.bsl.register(companies.getCatalogType(), IEntitySearchHandler.SEARCH_METHOD, (self, args) -> result);
            IllegalArgumentBslException e = assertThrows(IllegalArgumentBslException.class,
                    () -> search(SubstringSearchMode.CONTAINS, "A"));
            assertTrue(e.getMessage().contains("SearchResultItem"), e.getMessage());
        }
    }
}
