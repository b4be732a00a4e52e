/*
 * Builds a frozen meta object for CatalogRefPresenterType that maps four script methods onto a
 * CatalogRefStdMethods implementation. Each method has an English and a Russian name, casts the
 * receiver to CatalogRef and passes the process where the implementation needs it.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogRefPresenterType;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

/**
 * The standard methods of catalog references as a meta object.
 */
public final class CatalogRefPresenterMetaObject extends RuntimeMetaObject<CatalogRef>
{
    public CatalogRefPresenterMetaObject(CatalogRefStdMethods<CatalogRef> methods)
    {
        super(CatalogRefPresenterType.TYPE);
        addMethod(new StdMethod("GetId", "ПолучитьИд", (self, args, process) -> methods.getId((CatalogRef) self)));
        // Read expects one argument, a non-null Boolean: any other type fails the cast, and null
        // fails when unboxed to boolean.
        addMethod(new StdMethod("Read", "Прочитать",
                (self, args, process) -> methods.readValue((CatalogRef) self, (Boolean) args[0], process)));
        addMethod(new StdMethod("Format", "Форматировать",
                (self, args, process) -> methods.formatRef((CatalogRef) self, process)));
        addMethod(new StdMethod("Describe", "Описать",
                (self, args, process) -> methods.describe((CatalogRef) self, process)));
        compactAndFreeze();
    }
}
