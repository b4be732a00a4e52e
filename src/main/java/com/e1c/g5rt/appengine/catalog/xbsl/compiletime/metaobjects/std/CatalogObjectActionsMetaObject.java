/*
 * Builds a frozen meta object for CatalogObjectActionsType with two script methods, CheckAccess
 * and ClearAccess, that pass the receiver, cast to CatalogObject, and the process to the supplied
 * CatalogStdMethods implementation.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogObjectActionsType;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

/**
 * The standard methods of catalog manager objects as a meta object.
 */
public final class CatalogObjectActionsMetaObject extends RuntimeMetaObject<CatalogObject>
{
    public CatalogObjectActionsMetaObject(CatalogStdMethods<CatalogObject> methods)
    {
        super(CatalogObjectActionsType.TYPE);
        addMethod(new StdMethod("CheckAccess", "ПроверитьДоступ", (self, args, process) -> {
            methods.checkAccess((CatalogObject) self, process);
            // The forwarded methods return void, so the script call yields the undefined value.
            return UndefinedG5Type.VALUE_INSTANCE;
        }));
        addMethod(new StdMethod("ClearAccess", "ОчиститьДоступ", (self, args, process) -> {
            methods.clearAccess((CatalogObject) self, process);
            return UndefinedG5Type.VALUE_INSTANCE;
        }));
        // Called last, after every method is registered.
        compactAndFreeze();
    }
}
