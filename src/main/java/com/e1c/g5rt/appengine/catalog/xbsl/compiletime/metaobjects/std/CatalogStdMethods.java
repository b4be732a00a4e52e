package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * The standard methods of catalog manager objects.
 */
public interface CatalogStdMethods<T>
{
    void checkAccess(T self, IBslProcess process);

    void clearAccess(T self, IBslProcess process);
}
