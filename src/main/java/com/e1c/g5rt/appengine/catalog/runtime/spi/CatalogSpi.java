package com.e1c.g5rt.appengine.catalog.runtime.spi;

import com.e1c.g5rt.appengine.catalog.runtime.CatalogEntity;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogEvent;

import java.util.List;

/**
 * The user handlers of catalogs, as the catalog service and the host call them.
 */
public interface CatalogSpi
{
    void onBeforeEventHandler(CatalogEntity entity, Object[] args);

    void onListHandler(CatalogEntity entity, List<String> names);

    void onHandler(CatalogEntity entity, CatalogEvent event, Object[] args);

    void onAfterHandler(CatalogEntity entity, CatalogEvent event, Object[] args);

    void onDeleteHandler(CatalogEntity entity, Object[] args);

    void onCopyHandler(CatalogEntity entity, Object[] args);
}
