/*
 * Supplies the standard script methods of a catalog item. Id, reference and deletion flag are read
 * straight from the item. Text formatting is done by the static formatObject, which format
 * delegates to, so other code can format an item without an instance. The text lists the item
 * type, its key, then every model property except the ones in SKIPPED_PROPERTY_IDS.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std;

import com.e1c.g5rt.appengine.catalog.common.CatalogPropertyIds;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std.CatalogItemStdMethods;
import com.e1c.g5rt.appengine.core.entity.common.EntityPropertyIds;
import com.e1c.g5rt.appengine.core.entity.common.model.ModelProperty;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.UUID;

public final class CatalogValueFormatter implements CatalogItemStdMethods<CatalogItem> {

    /**
     * Property ids that formatObject leaves out of the listed properties; ImmutableSet keeps the
     * set fixed.
     */
    private static final Set<UUID> SKIPPED_PROPERTY_IDS = ImmutableSet.of(EntityPropertyIds.ID, CatalogPropertyIds.REF);

    public static final CatalogValueFormatter INSTANCE = new CatalogValueFormatter();

    @Override
    public final UUID getId(CatalogItem value) {
        return value.getId();
    }

    @Override
    public final CatalogRef getRef(CatalogItem value) {
        return value.getRef();
    }

    @Override
    public final boolean isDeleted(CatalogItem value) {
        return value.isDeleted();
    }

    @Override
    public final String format(CatalogItem self, IBslProcess process) {
        return formatObject(self, process);
    }

    public static final String formatObject(CatalogItem self, IBslProcess process) {
        StringBuilder builder = new StringBuilder();
        builder.append(process.toString(self.getType()));
        builder.append("{id: ");
        builder.append(process.toString(self.getKey()));
        // Properties follow model order, each preceded by a comma and named by its English full
        // name; for example type text T, key K and one further property P holding V give T{id: K,
        // P: V}.
        for (ModelProperty property : self.getModel().properties()) {
            if (SKIPPED_PROPERTY_IDS.contains(property.getId())) {
                continue;
            }
            builder.append(", ");
            builder.append(property.getQNames().getFullName(LangAlias.English));
            builder.append(": ");
            builder.append(process.toString(self.getValue(property)));
        }
        builder.append('}');
        return builder.toString();
    }
}
