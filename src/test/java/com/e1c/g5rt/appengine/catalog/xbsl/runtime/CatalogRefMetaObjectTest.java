/*
 * Exercises the meta object of Companies references. The tests build a reference from an id, then
 * check its presentation, the item it reads, its string form and its read-only Id. They also cover
 * the nil id, a missing item and denied access.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.accesscontrol.api.xbsl.AccessDeniedBslException;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class CatalogRefMetaObjectTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    {
        host.start();
    }
    private final CatalogItem acme = host.save(companies, "C01", "Acme");
    private final IMetaObject refs = host.meta(companies.getRefType());

    private CatalogRef construct(UUID id)
    {
        // Constructor 0 takes the id alone and yields a reference of the Companies ref type.
        return (CatalogRef) refs.getConstructors().get(0).invoke(companies.getRefType(), new Object[] { id },
                host.process);
    }

    @Test
    void aReferenceMadeFromAnIdGivesItsItem()
    {
        CatalogRef ref = construct(acme.getId());
        assertEquals("Acme", host.call(refs, ref, "Presentation", false));
        // The full form puts the catalog's English name and a colon before the item's name, giving
        // Companies: Acme.
        assertEquals("Companies: Acme", host.call(refs, ref, "Presentation", true));
        assertEquals("Acme", ((CatalogItem) host.call(refs, ref, "GetObject")).getAttributeValue("Name"));
        assertEquals("Companies.Ref:" + acme.getId(), host.call(refs, ref, "ToString"));
        assertFalse(refs.findProperty("Id").isWriteable());
    }

    @Test
    void refusesTheNilIdAndGivesUndefinedOrAccessDeniedWhereThereIsNoItemToRead()
    {
        IllegalArgumentBslException e = assertThrows(IllegalArgumentBslException.class,
                () -> construct(new UUID(0, 0)));
        assertEquals(com.e1c.g5rt.appengine.core.entity.xbsl.runtime.IMessageList.Messages
                .cant_use_nil_uuid_in_reference_constructor(), e.getMessage());
        // A random id has no stored item, so getPresentation returns null, which the test sees as
        // Undefined.
        assertEquals(UndefinedG5Type.VALUE_INSTANCE,
                host.call(refs, construct(UUID.randomUUID()), "Presentation", false));
        // Once reads of Companies are denied, the access check in read throws before the table is
        // searched.
        host.access.deny(companies.getEntityType());
        assertThrows(AccessDeniedBslException.class, () -> host.call(refs, acme.getRef(), "GetObject"));
    }
}
