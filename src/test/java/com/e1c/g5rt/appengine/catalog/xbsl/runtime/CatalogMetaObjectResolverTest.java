/*
 * Checks how the host resolves types to meta objects. Each type of a catalog gets its own kind,
 * the shared standard types get theirs, and a non-catalog type gets none. The members that a
 * catalog manager and an item offer depend on how the catalog is defined. JUnit runs each test
 * method on a fresh instance, so the catalogs are defined and the host is started anew every time.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import static org.junit.jupiter.api.Assertions.*;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogDefinition;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogObjectActionsType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogRefPresenterType;
import com.e1c.g5rt.appengine.catalog.common.types.std.CatalogValueFormatterType;
import com.e1c.g5rt.appengine.catalog.example.CatalogExample;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogObjectActionsMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogRefPresenterMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogValueFormatterMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.types.CatalogCollectionType;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogObjectMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CatalogRefMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.CollectionMetaObject;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;

import org.junit.jupiter.api.Test;

class CatalogMetaObjectResolverTest
{
    private final CatalogExample host = new CatalogExample();
    private final CatalogDefinition companies = host.define("Companies", true, true, null);
    /**
     * Passing Companies as the owner is what the last test relies on for a two-parameter
     * FindByKey.
     */
    private final CatalogDefinition contracts = host.define("Contracts", true, true, companies);
    /**
     * Notes is defined with both flags false and no owner; the tests expect it to lack FindByKey,
     * SetCode and SetName.
     */
    private final CatalogDefinition notes = host.define("Notes", false, false, null);
    {
        // Java runs the field initializers and this block in textual order, so the host starts
        // only after all three catalogs are defined.
        host.start();
    }

    @Test
    void resolvesEachTypeOfTheCatalogsToItsMetaObject()
    {
        // Each of a catalog's own types resolves to a different meta object kind: the manager
        // type, the item type and the reference type.
        assertInstanceOf(CatalogObjectMetaObject.class, host.meta(companies.getCatalogType()));
        assertInstanceOf(CatalogMetaObject.class, host.meta(companies.getEntityType()));
        assertInstanceOf(CatalogRefMetaObject.class, host.meta(companies.getRefType()));
        // The shared collection and standard types resolve through their single type spec, not per
        // catalog.
        assertInstanceOf(CollectionMetaObject.class, host.meta(CatalogCollectionType.INSTANCE));
        assertInstanceOf(CatalogRefPresenterMetaObject.class, host.meta(CatalogRefPresenterType.TYPE));
        assertInstanceOf(CatalogValueFormatterMetaObject.class, host.meta(CatalogValueFormatterType.TYPE));
        assertInstanceOf(CatalogObjectActionsMetaObject.class, host.meta(CatalogObjectActionsType.TYPE));
        // Resolving without module methods, with a null second argument, still yields the catalog
        // meta object.
        assertInstanceOf(CatalogMetaObject.class,
                host.metaObjects.getMetaObjectWithoutModuleMethods(companies.getEntityType(), null));
        // A type that no catalog owns resolves to null rather than failing.
        assertNull(host.meta(StringG5Type.INSTANCE));
    }

    @Test
    void givesTheOneCollectionMetaObject()
    {
        // Resolution is expected to hand back the same instance each time, not a new one per call.
        assertSame(host.meta(CatalogCollectionType.INSTANCE), host.meta(CatalogCollectionType.INSTANCE));
    }

    @Test
    void addsFindByKeySetCodeAndSetNameOnlyWhereTheCatalogHasAKeyACodeAndAName()
    {
        // findMethod returns null rather than throwing where a member is absent.
        assertNull(host.meta(notes.getCatalogType()).findMethod("FindByKey"));
        assertNull(host.meta(notes.getEntityType()).findMethod("SetCode"));
        assertNull(host.meta(notes.getEntityType()).findMethod("SetName"));
        assertNotNull(host.meta(companies.getEntityType()).findMethod("SetCode"));
        assertNotNull(host.meta(companies.getEntityType()).findMethod("SetName"));
        // The FindByKey of Companies takes only the key, while that of Contracts takes the key and
        // the owner, hence 1 and 2.
        assertEquals(1, parameters(host.meta(companies.getCatalogType())));
        assertEquals(2, parameters(host.meta(contracts.getCatalogType())));
    }

    private static int parameters(IMetaObject manager)
    {
        // findMethod gives null for an absent method, so this throws a NullPointerException on a
        // catalog without FindByKey.
        return ((CtToRtMetaMethodProxy<?>) manager.findMethod("FindByKey")).getDefinition().parameters().size();
    }
}
