/*
 * Declares what a catalog item of type T must provide, which CatalogValueFormatterMetaObject
 * exposes as script methods: id, reference, deletion flag, formatting.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

/**
 * The standard methods of catalog items.
 */
public interface CatalogItemStdMethods<T>
{
    UUID getId(T value);

    CatalogRef getRef(T value);

    boolean isDeleted(T value);

    String format(T self, IBslProcess process);
}
