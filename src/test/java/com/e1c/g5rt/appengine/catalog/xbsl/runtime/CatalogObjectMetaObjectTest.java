/*
 * Exercises the manager object of a catalog. The tests cover finding references by UUID and by key
 * (with and without an owner, and with several key attributes), building items through a callback,
 * setting the access list, and the types and table the manager exposes. Two Companies items are
 * saved before each test, and Contracts items are owned by one of them. This lets owner-filtered
 * search be checked against a key that two owners share.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.EntitySearchBslException;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CatalogObjectMetaObjectTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    private final CatalogDefinition contracts = host.define("Contracts", true, true, companies);
    /**
     * Rates has a Currency string attribute besides its code; one test later makes Currency a
     * second key.
     */
    private final CatalogDefinition rates = host.define("Rates", true, false, null, "Currency", StringG5Type.INSTANCE);
    {
        host.start();
    }
    /**
     * Declared after the initializer block, so these saves run on a started host; they are the two
     * rows that the table count at the end expects.
     */
    private final CatalogItem acme = host.save(companies, "C01", "Acme");
    private final CatalogItem globex = host.save(companies, "C02", "Globex");
    private final IMetaObject manager = host.meta(contracts.getCatalogType());
    /**
     * The manager object that every call in these tests goes through.
     */
    private final Object instance = manager.getInstance(host.process);

    @Test
    void findsItemsByUuidAndByKey()
    {
        CatalogItem lease = host.save(contracts, "K01", "Lease", acme.getRef());
        assertEquals(lease.getRef(), host.call(manager, instance, "FindByUuid", lease.getId()));
        // An unknown UUID gives Undefined, not null or an error.
        assertEquals(UndefinedG5Type.VALUE_INSTANCE, host.call(manager, instance, "FindByUuid", UUID.randomUUID()));
        // A skipped owner leaves the search over all Contracts items; K01 is the only match here.
        assertEquals(lease.getRef(), host.call(manager, instance, "FindByKey", "K01", Skipped.INSTANCE));
        assertEquals(UndefinedG5Type.VALUE_INSTANCE, host.call(manager, instance, "FindByKey", "K02", Skipped.INSTANCE));
    }

    @Test
    void findByKeySearchesAmongTheOwnersItemsAndRefusesAKeyTwoItemsShare()
    {
        CatalogItem lease = host.save(contracts, "K01", "Lease", acme.getRef());
        // The same code under another owner is allowed, because checkCodeUnique compares codes
        // only between items with equal owners.
        CatalogItem supply = host.save(contracts, "K01", "Supply", globex.getRef());
        // With an owner given, hasKey also requires the item's owner to equal it, so each call
        // finds exactly one item.
        assertEquals(lease.getRef(), host.call(manager, instance, "FindByKey", "K01", acme.getRef()));
        assertEquals(supply.getRef(), host.call(manager, instance, "FindByKey", "K01", globex.getRef()));
        // Without an owner both K01 items match, and findRef throws on the second match; the test
        // expects this as EntitySearchBslException.
        assertThrows(EntitySearchBslException.class,
                () -> host.call(manager, instance, "FindByKey", "K01", Skipped.INSTANCE));
    }

    @Test
    void findByKeyTakesAnArrayOfTheValuesOfTwoKeyAttributes()
    {
        // Takes the property list of the Rates metadata that the host holds and edits it in place
        // before any Rates item is saved.
        List<IAttributeMetadata> properties = ((RuntimeEntityMetadata) host.metadata
                .get(RuntimeEntityMetadata.MD_KEY.forType(rates.getEntityType()))).properties();
        IAttributeMetadata currency = properties.get(3);
        // Replaces the fourth property, Currency, with the same id and names but set as key,
        // giving Rates two key attributes.
        properties.set(3, new IAttributeMetadata.Attribute(currency.getId(), currency.getQNames(), true, false));
        host.save(rates, "R01", "USD");
        CatalogItem eur = host.save(rates, "R02", "EUR");
        IMetaObject ratesManager = host.meta(rates.getCatalogType());
        Object ratesInstance = ratesManager.getInstance(host.process);
        // hasKey walks the properties in order and takes the array's next value for each key
        // attribute. Here R02 is compared with Code and EUR with Currency, so only the EUR item
        // matches.
        assertEquals(eur.getRef(), host.call(ratesManager, ratesInstance, "FindByKey",
                G5Array.wrapItems(G5TypeSet.of(StringG5Type.INSTANCE), List.of("R02", "EUR"))));
        // R01 matches the USD item's code but not its currency, and the EUR item fails on code, so
        // nothing is found and Undefined comes back.
        assertEquals(UndefinedG5Type.VALUE_INSTANCE, host.call(ratesManager, ratesInstance, "FindByKey",
                G5Array.wrapItems(G5TypeSet.of(StringG5Type.INSTANCE), List.of("R01", "EUR"))));
    }

    @Test
    void createHandsTheCallbackABuilderThatTakesArgumentsAtAnyIndex()
    {
        List<Object> arguments = new ArrayList<>();
        ((CatalogObject) instance).create(builder -> {
            // setArgument pads the list with nulls up to the index, so setting index 1 leaves
            // index 0 null.
            builder.setArgument(1, "Main");
            arguments.addAll(builder.getArguments());
        });
        // Arrays.asList is used because List.of refuses null elements.
        assertEquals(Arrays.asList(null, "Main"), arguments);
    }

    @Test
    void setsTheAccessListOfTheCatalogInTheHostsAccessControl()
    {
        List<CatalogItem> entries = List.of(acme, globex);
        // The entries land in the host's access control under the Contracts entity type.
        host.call(manager, instance, "SetAccessList", G5ReadableArray.wrapItems(TypeG5Type.INSTANCE, entries));
        assertEquals(entries, host.access.getAccessList(contracts.getEntityType()));
        // Passing Undefined clears the list rather than storing an empty one.
        host.call(manager, instance, "SetAccessList", UndefinedG5Type.VALUE_INSTANCE);
        assertNull(host.access.getAccessList(contracts.getEntityType()));
    }

    @Test
    void givesTheCatalogsTypesAndTable()
    {
        // Owner is expected to give the reference type and DataType the entity type, the same
        // instances that the definition holds.
        assertSame(contracts.getRefType(), manager.findProperty("Owner").getFrom(instance, host.process));
        assertSame(contracts.getEntityType(), manager.findProperty("DataType").getFrom(instance, host.process));
        CatalogObject companiesObject = (CatalogObject) host.meta(companies.getCatalogType()).getInstance(host.process);
        // Only acme and globex were saved to Companies, so its table view has two rows.
        assertEquals(2, companiesObject.getTableView().rows().size());
    }
}
