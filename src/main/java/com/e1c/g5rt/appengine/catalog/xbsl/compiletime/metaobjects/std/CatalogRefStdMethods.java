/*
 * Declares the reference operations that CatalogRefPresenterMetaObject forwards to, where direct
 * comes from the first argument of the script's Read call.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

/**
 * The standard methods of catalog references.
 */
public interface CatalogRefStdMethods<T>
{
    UUID getId(T self);

    Object readValue(T self, boolean direct, IBslProcess process);

    String formatRef(T self, IBslProcess process);

    String describe(T self, IBslProcess process);
}
