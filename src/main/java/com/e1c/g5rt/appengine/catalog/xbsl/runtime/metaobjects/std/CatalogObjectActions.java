/*
 * Bridges the standard script methods of a catalog object to CatalogObject: checkAccess is
 * delegated to the object itself, and clearAccess hands it a null access list.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogStdMethods;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class CatalogObjectActions implements CatalogStdMethods<CatalogObject> {

    public static final CatalogObjectActions INSTANCE = new CatalogObjectActions();

    @Override
    public final void checkAccess(CatalogObject self, IBslProcess process) {
        self.checkAccess();
    }

    @Override
    public final void clearAccess(CatalogObject self, IBslProcess process) {
        // Passes null, which setAccessList accepts as @Nullable, through to the access control
        // service.
        self.setAccessList(null);
    }
}
