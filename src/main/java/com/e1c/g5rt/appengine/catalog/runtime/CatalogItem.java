/*
 * Holds a catalog item's values per layout field and reaches them by field, by English attribute
 * name or by model property. Id is read by its English field name, while ref is found through the
 * model's fixed REF property id. setRef keeps the id field and the ref field in agreement. copy
 * makes a new item over the same layout and model and carries the deleted flag along.
 */
package com.e1c.g5rt.appengine.catalog.runtime;

import com.e1c.g5rt.appengine.catalog.common.CatalogPropertyIds;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogRef;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.model.ModelProperty;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.Name;

import java.util.UUID;

/**
 * One catalog item: a value per field of its layout, its attributes described by its model.
 */
public final class CatalogItem extends G5Structure implements CatalogEntity
{
    private final RuntimeEntityMetadata model;

    /**
     * Not a layout field, so copyTo leaves it out and copy sets it by hand.
     */
    private boolean deleted;

    public CatalogItem(IStructureLayout layout, RuntimeEntityMetadata model)
    {
        super(layout);
        this.model = model;
    }

    public CatalogType getType()
    {
        return (CatalogType) getG5Type();
    }

    public RuntimeEntityMetadata getModel()
    {
        return model;
    }

    public Object getFieldValue(IStructureLayout.Field field)
    {
        return get(field);
    }

    public void setFieldValue(IStructureLayout.Field field, Object value)
    {
        set(field, value);
    }

    public Object getAttributeValue(String name)
    {
        // Builds the Name from the given string alone, so callers pass the English name, as
        // setCode, setName and getId do with en().
        return get(getLayout().getField(new Name(name)));
    }

    public void setAttributeValue(String name, Object value)
    {
        set(getLayout().getField(new Name(name)), value);
    }

    public Object getValue(ModelProperty property)
    {
        return get(getLayout().getField(property.getQNames()));
    }

    public void setCode(String code)
    {
        setAttributeValue(EntityFieldNames.CODE.en(), code);
    }

    public void setName(String name)
    {
        setAttributeValue(EntityFieldNames.NAME.en(), name);
    }

    public UUID getId()
    {
        return (UUID) getAttributeValue(EntityFieldNames.ID.en());
    }

    public UUID getKey()
    {
        return getId();
    }

    public CatalogRef getRef()
    {
        // Looks up the REF property by its fixed id, then reads the field named by that property's
        // names.
        return (CatalogRef) getValue(property(CatalogPropertyIds.REF));
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    void setRef(CatalogRef ref)
    {
        // Sets the id from the reference first, then stores the reference itself, so getId and
        // getRef agree afterwards.
        setAttributeValue(EntityFieldNames.ID.en(), ref.getId());
        set(getLayout().getField(property(CatalogPropertyIds.REF).getQNames()), ref);
    }

    CatalogItem copy()
    {
        CatalogItem copy = new CatalogItem(getLayout(), model);
        // copyTo copies the field values into the new item over the same layout.
        copyTo(copy);
        copy.deleted = deleted;
        return copy;
    }

    IAttributeMetadata property(UUID id)
    {
        // A linear search by id over the model's properties: the first match wins, and null comes
        // back when no property has the id.
        for (IAttributeMetadata property : model.properties())
        {
            if (property.getId().equals(id))
            {
                return property;
            }
        }
        return null;
    }
}
