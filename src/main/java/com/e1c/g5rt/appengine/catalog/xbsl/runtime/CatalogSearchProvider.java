/*
 * Lets applied code supply search results for a catalog's references. search resolves the
 * catalog's runtime object from the reference's entity type and asks the BSL runtime for that
 * object's modules. It then calls the search method of the first module, passing a
 * SearchParameters built from the request. The handler's array result is checked element by
 * element and copied into a Java list. Several outcomes return null instead of a list.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityTypeSpec;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRefTypeSpec;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslMethod;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslModule;
import com.e1c.g5rt.appengine.core.bsl.runtime.api.IBslRuntime;
import com.e1c.g5rt.appengine.core.entity.common.EntityReference;
import com.e1c.g5rt.appengine.core.mdd.common.types.MddTypeSpec;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;
import com.e1c.g5rt.appengine.core.runtime.RuntimeContext;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeScope;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchFilterItem;
import com.e1c.g5rt.appengine.core.ui.shared.common.SearchOptions;
import com.e1c.g5rt.appengine.core.ui.shared.common.SharedUiTypes;
import com.e1c.g5rt.appengine.core.ui.shared.common.SubstringSearchMode;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchParameters;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.SearchResultItem;
import com.e1c.g5rt.appengine.core.ui.shared.runtime.spi.IEntitySearchHandler;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Обработчик поиска для вида справочников
 */
@RuntimeScope
public final class CatalogSearchProvider
        implements IEntitySearchHandler
{
    private final IBslRuntime bslApi;
    private final RuntimeContext runtimeContext;

    @Inject
    CatalogSearchProvider(
            IBslRuntime bslApi,
            RuntimeContext runtimeContext)
    {
        this.bslApi = bslApi;
        this.runtimeContext = runtimeContext;
    }

    /**
     * Registers this handler for catalog reference types.
     */
    @Override
    public TypeClass<? extends MddTypeSpec> getTypeClass() {
        return CatalogRefTypeSpec.TYPE_CLASS;
    }

    @Nullable
    @Override
    public List<SearchResultItem> search(
            EntityReference entity,
            SubstringSearchMode searchMode,
            List<String> searchFilter,
            SearchOptions searchOptions,
            IG5Array<SearchFilterItem> filterItems)
    {
        // Goes from the reference type to its entity type, whose owner's collection type is the
        // key for the runtime object below. The casts assume the reference belongs to a catalog.
        final CatalogEntityTypeSpec type = ((CatalogEntityTypeSpec)entity.getType().getEntityType());

        final CatalogObject object = (CatalogObject)runtimeContext.getObject(type.getOwner().getCollectionType());

        final List<IBslModule> searchInterceptors =
            bslApi.getModules(object);
        // If the catalog object has no modules, the method returns null before any parameters are
        // built.
        if (searchInterceptors.isEmpty())
        {
            return null;
        }

        final SearchParameters searchParameters =
            new SearchParameters(
                searchMode,
                searchFilter,
                searchOptions,
                filterItems);
        // Only the first module is consulted. The method is looked up by name with the single
        // SearchParameters argument that is later passed to invoke.
        final IBslMethod handler =
            searchInterceptors.get(0).findMethod(SEARCH_METHOD, new Object[] { searchParameters });
        if (handler == null)
        {
            return null;
        }

        Object result = handler.invoke(new Object[] { searchParameters });
        // An Undefined return value is handled like a missing handler and returns null.
        if (result.equals(UndefinedG5Type.VALUE_INSTANCE))
        {
            return null;
        }

        // Any return value that is not an array is rejected with an error naming the expected
        // search-result item type.
        if (!(result instanceof IG5ReadableArray))
        {
            throw new IllegalArgumentBslException(
                com.e1c.g5rt.appengine.core.bsl.runtime.IMessageList.Messages
                    .expected_array_of(SharedUiTypes.SEARCH_RESULT_ITEM.getQNames().getFullNameInDefault()));
        }

        IG5ReadableArray resultArray = (IG5ReadableArray)result;

        final List<SearchResultItem> items = new ArrayList<>(resultArray.size());
        // Every element must be a SearchResultItem. For example, an array of three items gives a
        // three-element list in the same order, while a wrong element at any position throws and
        // no list is returned.
        for (Object res : resultArray)
        {
            if (!(res instanceof SearchResultItem))
            {
                throw new IllegalArgumentBslException(
                    com.e1c.g5rt.appengine.core.bsl.runtime.IMessageList.Messages
                        .expected_array_of(SharedUiTypes.SEARCH_RESULT_ITEM.getQNames().getFullNameInDefault()));
            }
            items.add((SearchResultItem)res);
        }

        return items;
    }

}
