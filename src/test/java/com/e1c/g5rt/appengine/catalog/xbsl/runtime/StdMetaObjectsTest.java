/*
 * Calls the standard methods that three meta objects provide. The reference presenter works on
 * Acme's reference, the value formatter on the item itself, and the object actions on the
 * Companies catalog manager. The second test denies the entity type and expects different
 * exceptions from a reference method and from CheckAccess. Fields are built in textual order, so
 * the host starts after the catalog is defined and before Acme is saved.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException;
import com.e1c.g5rt.appengine.accesscontrol.api.xbsl.AccessDeniedBslException;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogObjectActionsType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogRefPresenterType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogValueFormatterType;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.List;

import org.junit.jupiter.api.Test;

class StdMetaObjectsTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    {
        host.start();
    }
    private final CatalogItem acme = host.save(companies, "C01", "Acme");
    private final IMetaObject refs = host.meta(CatalogRefPresenterType.TYPE);
    private final IMetaObject items = host.meta(CatalogValueFormatterType.TYPE);
    private final IMetaObject actions = host.meta(CatalogObjectActionsType.TYPE);
    /**
     * The catalog manager object, taken from the catalog type's meta object, is the self of the
     * access methods.
     */
    private final Object manager = host.meta(companies.getCatalogType()).getInstance(host.process);

    @Test
    void standardMethodsOfReferencesItemsAndCatalogs()
    {
        assertEquals(acme.getId(), host.call(refs, acme.getRef(), "GetId"));
        assertEquals("Acme", ((CatalogItem) host.call(refs, acme.getRef(), "Read", true)).getAttributeValue("Name"));
        assertEquals("Companies.Ref:" + acme.getId(), host.call(refs, acme.getRef(), "Format"));
        assertEquals("Acme", host.call(refs, acme.getRef(), "Describe"));
        // Builds an item through the entity type's first constructor, with Skipped as its only
        // argument, and never saves it.
        CatalogItem unsaved = (CatalogItem) host.meta(companies.getEntityType()).getConstructors().get(0)
                .invoke(companies.getEntityType(), new Object[] { Skipped.INSTANCE }, host.process);
        // Read(false) on the unsaved item's reference gives Undefined rather than an item.
        assertEquals(UndefinedG5Type.VALUE_INSTANCE, host.call(refs, unsaved.getRef(), "Read", false));

        assertEquals(acme.getId(), host.call(items, acme, "GetId"));
        assertEquals(acme.getRef(), host.call(items, acme, "GetRef"));
        assertEquals(false, host.call(items, acme, "IsDeleted"));
        // Format shows the id and then each attribute, for example Companies.Object{id: <id>,
        // Code: C01, Name: Acme}.
        assertEquals("Companies.Object{id: " + acme.getId() + ", Code: C01, Name: Acme}",
                host.call(items, acme, "Format"));

        host.call(actions, manager, "CheckAccess");
        // SetAccessList is called on the catalog type's own meta object, not on the actions one,
        // with an array holding Acme.
        host.call(host.meta(companies.getCatalogType()), manager, "SetAccessList",
                G5ReadableArray.wrapItems(TypeG5Type.INSTANCE, List.of(acme)));
        host.call(actions, manager, "ClearAccess");
        // After ClearAccess, the access list for the entity type must read as null.
        assertNull(host.access.getAccessList(companies.getEntityType()));
    }

    @Test
    void refuseWhereTheHostsAccessControlDenies()
    {
        host.access.deny(companies.getEntityType());
        // A reference method wraps the denial in AccessDeniedBslException.
        assertThrows(AccessDeniedBslException.class, () -> host.call(refs, acme.getRef(), "Describe"));
        // CheckAccess lets the TreeSqlAccessDeniedException through unwrapped.
        assertThrows(TreeSqlAccessDeniedException.class, () -> host.call(actions, manager, "CheckAccess"));
    }
}
