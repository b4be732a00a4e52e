package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogMetaType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemBuilder;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogService;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlledObject;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityManager;
import com.e1c.g5rt.appengine.core.mdd.common.types.EntityType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.TimeOrderedUuidGenerator;

import java.util.List;
import java.util.UUID;

import java8.util.function.Consumer;

/**
 * A runtime handle for one catalog type. It holds no item state and routes every operation to the
 * catalog, access-control or entity services.
 */
public final class CatalogObject implements AccessControlledObject {

    private final CatalogType type;
    private final CatalogService service;
    private final AccessControlService accessService;
    private final EntityManager entityManager;

    CatalogObject(
            CatalogType type,
            CatalogService service,
            AccessControlService accessService,
            EntityManager entityManager) {

        // Null dependencies are rejected at construction, so a misconfigured creator fails here
        // and not at the first catalog call.
        G5Preconditions.checkArgumentNotNull(type);
        G5Preconditions.checkArgumentNotNull(service);
        G5Preconditions.checkArgumentNotNull(accessService);
        G5Preconditions.checkArgumentNotNull(entityManager);

        this.type = type;
        this.service = service;
        this.accessService = accessService;
        this.entityManager = entityManager;
    }

    /**
     * Provides access to relational database table.
     *
     * @return object which provides access to relational database table.
     */
    public ITableView getTableView() {
        return service.getTableView(getEntityType());
    }

    /**
     * Finds object reference by key properties.
     *
     * @param values values of key properties.
     * @param owner owner of object (optional).
     * @return {@link CatalogRef} instance.
     */
    public CatalogRef findRef(Object values, @Nullable CatalogRef owner) {
        return service.findRef(getEntityType(), values, owner);
    }

    /**
     * Creates {@link CatalogItem} with specified properties.
     *
     * @param properties configuration callback, which provides initial state of object.
     * @return the written {@link CatalogItem}.
     */
    public CatalogItem create(Consumer<CatalogItemBuilder> properties) {
        // A fresh time-ordered UUID is generated for every call. After that, the write follows the
        // same path as update.
        return service.write(loadRef(TimeOrderedUuidGenerator.generate()), properties);
    }

    /**
     * Writes {@link CatalogItem} with the given identifier and specified properties.
     *
     * @param id identifier of object.
     * @param properties configuration callback, which provides initial state of object.
     * @return the written {@link CatalogItem}.
     */
    public CatalogItem update(UUID id, Consumer<CatalogItemBuilder> properties) {
        // This differs from create only in that the caller supplies the id. Both build the ref
        // through loadRef and write through the service.
        return service.write(loadRef(id), properties);
    }

    private CatalogRef loadRef(UUID id) {
        // The ref is built from the meta type, not the entity type. The cast requires that
        // EntityManager return a CatalogRef for catalog meta types.
        return (CatalogRef) entityManager.createRef(getTypeMeta(), id);
    }

    public void handleCreate(CatalogItem value, Object arguments[]) {
        service.handleCreate(value, arguments);
    }

    public void handleUpdate(CatalogItem value, Object arguments[]) {
        service.handleUpdate(value, arguments);
    }

    public CatalogMetaType getTypeMeta() {
        return type.getMetaType();
    }

    public CatalogEntityType getEntityType() {
        return type.getEntityType();
    }

    public CatalogType getType() {
        return type;
    }

    public void checkAccess() {
        accessService.checkAccess(this);
    }

    /**
     * Null is accepted here, and CatalogObjectActions.clearAccess passes it.
     */
    public void setAccessList(@Nullable List<CatalogItem> list) {
        accessService.setAccessList(this, list);
    }

    @Override
    public EntityType getTypeDescriptor() {
        return type.getEntityType();
    }

    @Override
    public IG5Type getG5Type() {
        return getType();
    }
}
