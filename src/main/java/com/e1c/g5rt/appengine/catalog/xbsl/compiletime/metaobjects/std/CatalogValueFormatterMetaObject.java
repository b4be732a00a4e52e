/*
 * Builds a frozen meta object for CatalogValueFormatterType that exposes GetId, GetRef, IsDeleted
 * and Format on catalog items. Each method casts the receiver to CatalogItem, ignores the script
 * arguments and forwards to the given CatalogItemStdMethods.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogValueFormatterType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;

/**
 * The standard methods of catalog items as a meta object.
 */
public final class CatalogValueFormatterMetaObject extends RuntimeMetaObject<CatalogItem>
{
    public CatalogValueFormatterMetaObject(CatalogItemStdMethods<CatalogItem> methods)
    {
        super(CatalogValueFormatterType.TYPE);
        addMethod(new StdMethod("GetId", "ПолучитьИд", (self, args, process) -> methods.getId((CatalogItem) self)));
        addMethod(new StdMethod("GetRef", "ПолучитьСсылку",
                (self, args, process) -> methods.getRef((CatalogItem) self)));
        // The boolean result is autoboxed into the Object that the method body returns.
        addMethod(new StdMethod("IsDeleted", "Удален",
                (self, args, process) -> methods.isDeleted((CatalogItem) self)));
        addMethod(new StdMethod("Format", "Форматировать",
                (self, args, process) -> methods.format((CatalogItem) self, process)));
        // Runs only once all four methods are added.
        compactAndFreeze();
    }
}
