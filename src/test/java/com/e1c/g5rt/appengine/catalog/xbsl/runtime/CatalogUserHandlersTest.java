/*
 * Checks that handlers registered on the catalog's entity type run when an item is saved and
 * written, with their arguments, and that none run while user handlers are disabled. It also
 * checks that the list, delete and copy entry points pass their arguments and skip a handler that
 * is not registered. Every recording handler appends its name and argument array as text to calls,
 * so the list shows both the order and the arguments.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.CatalogHandlers;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogEvent;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.runtime.api.UserHandlersMode;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CatalogUserHandlersTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    private final List<String> calls = new ArrayList<>();

    /**
     * Each lambda captures its own handler name and returns the result of add, which the
     * assertions do not use.
     */
    private void record(String... handlers)
    {
        for (String handler : handlers)
        {
            host.bsl.register(companies.getEntityType(), handler,
                    (self, args) -> calls.add(handler + Arrays.toString(args)));
        }
    }

    /**
     * Handlers are registered before start, and userHandlersMode must also be set before this
     * runs. The before-handler renames the item to "Named" plus its arguments, so the final name
     * shows what the last before-call received.
     */
    private CatalogItem saveWithHandlers()
    {
        host.bsl.register(companies.getEntityType(), CatalogHandlers.Names.BEFORE_EVENT,
                (self, args) -> {
                    ((CatalogItem) self).setName("Named" + Arrays.toString(args));
                    return null;
                });
        record(CatalogHandlers.Names.EVENT, CatalogHandlers.Names.AFTER_EVENT);
        host.start();
        IMetaObject items = host.meta(companies.getEntityType());
        CatalogItem item = host.save(companies, "C01", "Acme");
        // Writes the saved item again, with the extra argument "again".
        host.call(items, item, "Write", "again");
        // Re-reads the item so the assertion sees the stored name, not the in-memory one.
        return host.process.getService(CatalogService.class).read(item.getRef(), true);
    }

    @Test
    void saveAndWriteRunTheCatalogsHandlersWithTheirArguments()
    {
        // The second write's before-handler received only ["again"], and its rename overwrote the
        // one from the first save.
        assertEquals("Named[again]", saveWithHandlers().getAttributeValue("Name"));
        // The other two handlers get the event first: CREATE on save, then UPDATE followed by
        // "again" on Write.
        assertEquals(List.of("OnWrite[CREATE]", "AfterWrite[CREATE]", "OnWrite[UPDATE, again]",
                "AfterWrite[UPDATE, again]"), calls);
    }

    @Test
    void runsNothingWhileUserHandlersAreDisabled()
    {
        // Set before saveWithHandlers calls start.
        host.userHandlersMode = UserHandlersMode.DISABLED;
        assertEquals("Acme", saveWithHandlers().getAttributeValue("Name"));
        assertEquals(List.of(), calls);
    }

    @Test
    void passesTheListDeleteAndCopyArgumentsAndPassesOverAMissingHandler()
    {
        record(CatalogHandlers.Names.LIST, CatalogHandlers.Names.DELETE);
        host.start();
        CatalogItem item = host.save(companies, "C01", "Acme");
        List<Object> names = new ArrayList<>();
        // Replaces the recorder registered for LIST, so the list handler only fills names and
        // never adds to calls.
        host.bsl.register(companies.getEntityType(), CatalogHandlers.Names.LIST,
                (self, args) -> names.addAll(List.of(args)));
        host.userHandlers.onListHandler(item, List.of("Code", "Name"));
        host.userHandlers.onDeleteHandler(item, new Object[] { 1 });
        // No copy handler is registered, and no CREATE event handler either on the next line, so
        // both calls must pass silently.
        host.userHandlers.onCopyHandler(item, new Object[] { 2 });
        host.userHandlers.onHandler(item, CatalogEvent.CREATE, new Object[0]);
        // The field names reach the handler as a G5 readable array in the first argument.
        assertEquals(List.of("Code", "Name"), List.of(((IG5ReadableArray<?>) names.get(0)).get(0),
                ((IG5ReadableArray<?>) names.get(0)).get(1)));
        assertEquals(List.of("BeforeDelete[1]"), calls);
    }
}
