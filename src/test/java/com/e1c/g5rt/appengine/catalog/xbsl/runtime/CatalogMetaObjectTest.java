/*
 * Exercises the item meta object of Companies, which has Code, Name and an extra string Comment.
 * The tests cover its two constructors, its properties and setters, Save and Write, the activity
 * state and the presentation. Items are built through the meta object's constructors. They are
 * checked against the copy that the catalog service reads back from the table, so in-memory
 * changes show there only after a save or write.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityActivityContext;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.CodeNotUniqueBslException;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.ItemNotWrittenBslException;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class CatalogMetaObjectTest
{
    /**
     * Both halves are zero; the constructor and the Comment setter are each expected to refuse it.
     */
    private static final UUID NIL = new UUID(0, 0);

    private final CatalogExample host = new CatalogExample();
    /**
     * Adds a string-typed Comment attribute, which follows Code and Name in the fields
     * constructor's arguments.
     */
    private final CatalogDefinition companies = host.define("Companies", true, true, null, "Comment",
            StringG5Type.INSTANCE);
    {
        host.start();
    }
    /**
     * Initialized after the block above starts the host, so the item meta object is resolved on a
     * started host.
     */
    private final IMetaObject items = host.meta(companies.getEntityType());

    private CatalogItem construct(Object... args)
    {
        // More than one argument picks constructor 1, which takes the id and then Code, Name and
        // Comment. A single argument picks constructor 0, which takes only the id, as in
        // construct(id) or construct(Skipped).
        return (CatalogItem) items.getConstructors().get(args.length > 1 ? 1 : 0)
                .invoke(companies.getEntityType(), args, host.process);
    }

    private CatalogItem stored(CatalogItem item)
    {
        // CatalogService.read checks read access and returns a fresh copy of the stored row, or
        // null where none is stored. This result therefore reflects the table, not the item in
        // hand.
        return host.process.getService(CatalogService.class).read(item.getRef(), true);
    }

    @Test
    void savesAnItemMadeByTheFieldsConstructor()
    {
        CatalogItem item = construct(Skipped.INSTANCE, "C01", "Acme", "Main");
        host.call(items, item, "Save");
        // Both values passed to the constructor are read back from the stored copy, not from the
        // constructed item.
        assertEquals("Acme", stored(item).getAttributeValue("Name"));
        assertEquals("Main", stored(item).getAttributeValue("Comment"));
    }

    @Test
    void constructorsGiveAFreshIdTheGivenIdAndSetAllButSkippedAttributes()
    {
        // A skipped id yields a fresh time-ordered UUID, whose version field is 7.
        assertEquals(7, construct(Skipped.INSTANCE).getId().version());
        UUID id = UUID.randomUUID();
        assertEquals(id, construct(id).getRef().getId());
        // A skipped argument leaves its attribute unset, so Name stays null while Code is set.
        CatalogItem item = construct(Skipped.INSTANCE, "C01", Skipped.INSTANCE, "Main");
        assertNull(item.getAttributeValue("Name"));
        assertEquals("C01", item.getAttributeValue("Code"));
        // The nil id is refused with the entity layer's message for creating a new item.
        IllegalArgumentBslException e = assertThrows(IllegalArgumentBslException.class, () -> construct(NIL));
        assertEquals(IMessageList.Messages.cant_use_nil_uuid_to_create_new_item(), e.getMessage());
    }

    @Test
    void fieldsAreProperties()
    {
        CatalogItem item = construct(Skipped.INSTANCE, "C01", "Acme", "Main");
        assertEquals("Acme", items.findProperty("Name").getFrom(item, host.process));
        for (String name : new String[] { "Id", "Ref", "Code", "Name" })
        {
            // Id, Ref, Code and Name can't be set as properties; Code and Name change only through
            // SetCode and SetName.
            assertFalse(items.findProperty(name).isWriteable(), name);
        }
        items.findProperty("Comment").setTo(item, "Other", host.process);
        assertEquals("Other", item.getAttributeValue("Comment"));
        // A UUID is refused for the string-typed Comment.
        assertThrows(IllegalArgumentBslException.class,
                () -> items.findProperty("Comment").setTo(item, NIL, host.process));
        host.call(items, item, "SetCode", "C02");
        host.call(items, item, "SetName", "Globex");
        // GetDescription returns the name just set, so the joined result is C02 Globex.
        assertEquals("C02 Globex", item.getAttributeValue("Code") + " " + host.call(items, item, "GetDescription"));
    }

    @Test
    void saveRefusesACodeAnotherItemHasAndWriteAnItemNeverSaved()
    {
        host.call(items, construct(Skipped.INSTANCE, "C01", "Acme", ""), "Save");
        CatalogItem item = construct(Skipped.INSTANCE, "C01", "Globex", "");
        // Same code, same catalog and no owner on either item. In checkCodeUnique both owners are
        // null and Objects.equals(null, null) is true, so the codes clash.
        assertThrows(CodeNotUniqueBslException.class, () -> host.call(items, item, "Save"));
        // Write on an item never saved is refused, as handleUpdate refuses an item with no stored
        // row.
        assertThrows(ItemNotWrittenBslException.class, () -> host.call(items, item, "Write"));
        item.setCode("C02");
        host.call(items, item, "Save");
        item.setName("Globex Ltd");
        // setName changed only the item in hand. The table holds the copy made at the last save,
        // so the old name is read back until Write.
        assertEquals("Globex", stored(item).getAttributeValue("Name"));
        host.call(items, item, "Write");
        assertEquals("Globex Ltd", stored(item).getAttributeValue("Name"));
    }

    @Test
    void isActiveFollowsTheActivityContext()
    {
        CatalogItem item = construct(Skipped.INSTANCE);
        // With no activity context set the item reports inactive; setting a context built with
        // true flips the answer.
        assertEquals(false, host.call(items, item, "IsActive"));
        host.contexts.setContext(EntityActivityContext.class, new EntityActivityContext(true));
        assertEquals(true, host.call(items, item, "IsActive"));
    }

    @Test
    void presentationAndDebugStringShowTheTypeIdAndAttributes()
    {
        CatalogItem item = construct(Skipped.INSTANCE, "C01", "Acme", "Main");
        // The expected text is the catalog name, .Object, the id, then each attribute as name:
        // value in the order Code, Name, Comment.
        String expected = "Companies.Object{id: " + item.getId() + ", Code: C01, Name: Acme, Comment: Main}";
        assertEquals(expected, host.call(items, item, "Presentation"));
        StringBuilder debug = new StringBuilder();
        // The debug string is expected to match the presentation exactly.
        items.writeDebugString(item, debug::append, host.process);
        assertEquals(expected, debug.toString());
    }
}
