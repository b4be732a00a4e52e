/*
 * Tells the runtime how to build a CatalogObject for a catalog type. getTypeClass names the type
 * class this creator serves, and create assembles the object from the three injected services.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityManager;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeComponent;
import com.e1c.g5rt.appengine.core.runtime.api.spi.RuntimeObjectCreator;

import javax.inject.Inject;

/**
 * {@link RuntimeObjectCreator} implementation for catalogs.
 */
@RuntimeComponent
public final class CatalogObjectCreator implements RuntimeObjectCreator<CatalogType> {

    private final CatalogService service;
    private final AccessControlService accessService;
    private final EntityManager entityManager;

    @Inject
    public CatalogObjectCreator(
            CatalogService service,
            AccessControlService accessService,
            EntityManager entityManager) {
        this.service = service;
        this.accessService = accessService;
        this.entityManager = entityManager;
    }

    @Override
    public TypeClass<CatalogType> getTypeClass() {
        // Ties this creator to catalog types, the same TypeClass that CatalogCollection uses to
        // list catalogs.
        return CatalogType.TYPE_CLASS;
    }

    @Override
    public CatalogObject create(CatalogType type) {
        // Each call builds a fresh object that shares the same service instances, and the
        // CatalogObject constructor rejects a null type or service.
        return new CatalogObject(type, service, accessService, entityManager);
    }
}
