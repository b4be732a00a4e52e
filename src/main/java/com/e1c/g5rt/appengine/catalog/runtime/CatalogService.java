package com.e1c.g5rt.appengine.catalog.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.catalog.common.CatalogPropertyIds;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.runtime.spi.CatalogSpi;
import com.e1c.g5rt.appengine.core.accesscontrol.runtime.AccessControlService;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityManager;
import com.e1c.g5rt.appengine.core.entity.runtime.exceptions.EntitySearchException;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;

import java.util.Objects;

import java8.util.function.Consumer;

/**
 * The catalog service: builds, writes, finds and reads catalog items, kept in the tables of the data layer.
 */
public final class CatalogService implements CatalogRuntimeService
{
    private final CatalogSpi handlers;

    private final EntityManager entityManager;

    private final IStructureLayoutProvider layoutProvider;

    private final AccessControlService accessService;

    public CatalogService(
            CatalogSpi handlers,
            EntityManager entityManager,
            IStructureLayoutProvider layoutProvider,
            AccessControlService accessService)
    {
        this.handlers = handlers;
        this.entityManager = entityManager;
        this.layoutProvider = layoutProvider;
        this.accessService = accessService;
    }

    public ITableView getTableView(CatalogEntityType entityType)
    {
        return entityManager.getTableView(entityType);
    }

    /**
     * Builds a new item for the reference and lets the callback fill it; the item is not stored.
     */
    public CatalogItem write(CatalogRef ref, Consumer<CatalogItemBuilder> properties)
    {
        // The layout's new instance is cast, so the entity type's layout must produce CatalogItem
        // instances. The ref is set before the callback runs, so the callback already sees it.
        CatalogItem item = (CatalogItem) layoutProvider.getLayout(ref.getType().getEntityType()).newInstance();
        item.setRef(ref);
        properties.accept(new CatalogItemBuilder(item));
        return item;
    }

    public void handleCreate(CatalogItem item, Object[] args)
    {
        store(item, CatalogEvent.CREATE, args);
    }

    public void handleUpdate(CatalogItem item, Object[] args)
    {
        // Write is only for items already stored. An item never saved fails here, before any
        // handler runs.
        if (table(item).find(item.getId()) == null)
        {
            throw new CatalogItemNotPersistedException("The item " + item.getId() + " of " + item.getType()
                    + " has not been saved");
        }
        store(item, CatalogEvent.UPDATE, args);
    }

    private void store(CatalogItem item, CatalogEvent event, Object[] args)
    {
        // Handlers may still change the item, so the code check comes after them. The
        // after-handler runs only once the row is stored.
        handlers.onBeforeEventHandler(item, args);
        handlers.onHandler(item, event, args);
        checkCodeUnique(item);
        // A copy is stored, so later changes to the caller's item reach the table only on the next
        // write.
        table(item).store(item.getId(), item.copy());
        handlers.onAfterHandler(item, event, args);
    }

    /** Codes are unique among the items of a catalog that have the same owner. */
    private void checkCodeUnique(CatalogItem item)
    {
        // Catalogs without a code field skip the check.
        if (item.getLayout().getField(EntityFieldNames.CODE) == null)
        {
            return;
        }
        Object code = item.getAttributeValue(EntityFieldNames.CODE.en());
        // Scans every row of the table on each store.
        for (G5Structure row : table(item).rows())
        {
            CatalogItem other = (CatalogItem) row;
            // A null code never conflicts, and the item's own row is skipped by id. Two items
            // without an owner count as having the same owner.
            if (code != null && !other.getId().equals(item.getId())
                    && code.equals(other.getAttributeValue(EntityFieldNames.CODE.en()))
                    && Objects.equals(ownerOf(item), ownerOf(other)))
            {
                throw new CatalogItemCodeNotUniqueException("The code " + code + " of " + item.getType()
                        + " is not unique");
            }
        }
    }

    private ITableView table(CatalogItem item)
    {
        return getTableView(item.getType().getEntityType());
    }

    /**
     * Finds the reference to the stored item whose key attributes have the values (and whose owner is the
     * owner, where given). The values are the key attribute's value, or an array of the key attributes' values
     * in their order.
     *
     * @return the reference, or null where no item has that key
     * @throws EntitySearchException where more than one item has it
     */
    @Nullable
    public CatalogRef findRef(CatalogEntityType entityType, Object values, @Nullable CatalogRef owner)
    {
        CatalogRef found = null;
        // Keeps scanning after a match, so a duplicate key fails instead of returning the first
        // item found.
        for (G5Structure row : getTableView(entityType).rows())
        {
            CatalogItem item = (CatalogItem) row;
            if (hasKey(item, values, owner))
            {
                if (found != null)
                {
                    throw new EntitySearchException("More than one item of " + entityType + " has the key "
                            + values);
                }
                found = item.getRef();
            }
        }
        return found;
    }

    private static boolean hasKey(CatalogItem item, Object values, @Nullable CatalogRef owner)
    {
        // The index advances only on key attributes, so the i-th array element is compared with
        // the i-th key attribute in property order. A value that is not an array is compared with
        // every key attribute.
        int index = 0;
        for (IAttributeMetadata attribute : item.getModel().properties())
        {
            if (attribute.isKey() && !Objects.equals(values instanceof IG5ReadableArray
                    ? ((IG5ReadableArray<?>) values).get(index++) : values, item.getValue(attribute)))
            {
                return false;
            }
        }
        // A null owner matches items of any owner.
        return owner == null || owner.equals(ownerOf(item));
    }

    @Nullable
    private static Object ownerOf(CatalogItem item)
    {
        IAttributeMetadata owner = item.property(CatalogPropertyIds.OWNER);
        return owner == null ? null : item.getValue(owner);
    }

    /**
     * Reads the stored item, where the host's access control lets its data be read.
     *
     * @return a copy of the stored item, or null where none is stored
     */
    @Nullable
    public CatalogItem read(CatalogRef ref, boolean direct)
    {
        CatalogEntityType entityType = ref.getType().getEntityType();
        // The access check runs before the lookup, so it applies even where no item is stored.
        accessService.checkRead(entityType);
        G5Structure row = getTableView(entityType).find(ref.getId());
        // A copy is returned, so callers cannot change the stored row without a write.
        return row == null ? null : ((CatalogItem) row).copy();
    }

    @Override
    public CatalogItem getObject(CatalogRef ref)
    {
        return read(ref, false);
    }

    public String getPresentation(CatalogRef ref)
    {
        return getPresentation(ref, false);
    }

    /**
     * The item's name (its code where the catalog has no name, else its id); the full one is preceded by the catalog's.
     */
    @Nullable
    @Override
    public String getPresentation(CatalogRef ref, boolean full)
    {
        CatalogItem item = read(ref, false);
        if (item == null)
        {
            return null;
        }
        // Falls back from name to code to id. With full, "Acme" becomes "Companies: Acme".
        IStructureLayout.Field field = item.getLayout().getField(EntityFieldNames.NAME);
        if (field == null)
        {
            field = item.getLayout().getField(EntityFieldNames.CODE);
        }
        String presentation = String.valueOf(field == null ? item.getId() : item.getFieldValue(field));
        return full ? ref.getType().getDefinition().getName().en() + ": " + presentation : presentation;
    }
}
