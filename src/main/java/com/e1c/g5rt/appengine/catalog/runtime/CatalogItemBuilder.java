package com.e1c.g5rt.appengine.catalog.runtime;

import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link CatalogService#write} hands to its callback: the new item, its metadata and the arguments
 * of its construction.
 */
public final class CatalogItemBuilder
{
    private final CatalogItem item;

    private final List<Object> arguments = new ArrayList<>();

    CatalogItemBuilder(CatalogItem item)
    {
        this.item = item;
    }

    public CatalogItem getItem()
    {
        return item;
    }

    public RuntimeEntityMetadata getEntityMetadata()
    {
        return item.getModel();
    }

    public List<Object> getArguments()
    {
        return arguments;
    }

    /**
     * Pads the list with nulls up to the index, so arguments can be set in any order: setting
     * index 1 on an empty list gives [null, value].
     */
    public void setArgument(int index, Object value)
    {
        while (arguments.size() <= index)
        {
            arguments.add(null);
        }
        arguments.set(index, value);
    }
}
