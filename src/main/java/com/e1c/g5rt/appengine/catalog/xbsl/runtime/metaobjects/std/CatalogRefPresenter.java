/*
 * Implements the standard script methods of a catalog reference, with one stateless instance
 * shared through INSTANCE. Reading and describing go through the CatalogService obtained from the
 * calling process. The id and the formatted string come from the reference itself.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std;

import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException;
import com.e1c.g5rt.appengine.accesscontrol.api.xbsl.AccessDeniedBslException;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogRefStdMethods;
import com.e1c.g5rt.appengine.core.bsl.runtime.BslValues;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

public final class CatalogRefPresenter implements CatalogRefStdMethods<CatalogRef> {

    public static final CatalogRefPresenter INSTANCE = new CatalogRefPresenter();

    @Override
    public final UUID getId(CatalogRef self) {
        return self.getId();
    }

    @Override
    public final Object readValue(CatalogRef self, boolean direct, IBslProcess process) {
        // The direct flag goes to CatalogService.read unchanged, and BslValues converts the result
        // to a script value before it is returned.
        return BslValues.toBslValue(process.getService(CatalogService.class).read(self, direct));
    }

    @Override
    public final String formatRef(CatalogRef self, IBslProcess process) {
        StringBuilder builder = new StringBuilder();
        builder.append(process.toString(self.getType()));
        builder.append(':');
        builder.append(process.toString(self.getId()));
        return builder.toString();
    }

    @Override
    public final String describe(CatalogRef self, IBslProcess process) {
        try {
            return process.getService(CatalogService.class).getPresentation(self);
        } catch (TreeSqlAccessDeniedException e) {
            throw new AccessDeniedBslException(e);
        }
    }
}
