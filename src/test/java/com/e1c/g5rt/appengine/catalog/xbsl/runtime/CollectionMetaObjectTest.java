/*
 * Checks the meta object of the catalog collection for two defined catalogs. Its Items property is
 * expected to list each catalog's entity type in definition order, and Count gives 2. Iterating
 * the collection should yield the runtime object of each catalog type, in the same order.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CatalogCollectionType;
import com.e1c.g5rt.appengine.core.runtime.RuntimeObjects;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IMetaObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionMetaObjectTest
{
    @Test
    void givesTheCatalogsTheirNumberAndTheirObjects()
    {
        CatalogExample host = new CatalogExample();
        CatalogDefinition companies = host.define("Companies", true, true, null);
        CatalogDefinition contracts = host.define("Contracts", true, true, companies);
        host.start();
        IMetaObject catalogs = host.meta(CatalogCollectionType.INSTANCE);
        // Property reads and iteration below all go through this instance and the host's process.
        Object collection = catalogs.getInstance(host.process);

        IG5ReadableArray<?> items = (IG5ReadableArray<?>) catalogs.findProperty("Items").getFrom(collection, host.process);
        assertEquals(List.of(companies.getEntityType(), contracts.getEntityType()), List.of(items.get(0), items.get(1)));
        // assertEquals compares with an Integer 2 here, so Count must come back as an Integer: a
        // Long 2 would fail.
        assertEquals(2, catalogs.findProperty("Count").getFrom(collection, host.process));
        List<Object> objects = new ArrayList<>();
        catalogs.iterator(collection).forEachRemaining(objects::add);
        RuntimeObjects runtime = host.process.getService(RuntimeObjects.class);
        // Compares against the objects RuntimeObjects gives for each catalog type, Companies
        // first.
        assertEquals(List.of(runtime.getObject(companies.getCatalogType()), runtime.getObject(contracts.getCatalogType())),
                objects);
    }
}
