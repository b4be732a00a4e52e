/*
 * Builds the runtime meta object through which scripts see catalog items. Fields become
 * properties. Two constructors create or update items. Procedures save, write and optionally set
 * the code and name, alongside description and activity methods. Members that touch storage find
 * the CatalogObject for the item's entity type in the process's EntityObjectRegistry, and they
 * turn catalog exceptions into script exceptions. Both explicit constructors go through newItem,
 * which updates an existing item when the first argument is a UUID and creates a new one
 * otherwise.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityType;
import com.e1c.g5rt.appengine.catalog.common.types.CatalogType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItem;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemBuilder;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemCodeNotUniqueException;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemNotPersistedException;
import com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.IMessageList;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std.CatalogValueFormatter;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.ICustomHandlersMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
import com.e1c.g5rt.appengine.core.entity.runtime.EntityActivityContext;
import com.e1c.g5rt.appengine.core.entity.xbsl.compiletime.metaobjects.EntityAttributes;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.CodeNotUniqueBslException;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.ItemNotWrittenBslException;
import com.e1c.g5rt.appengine.core.entity.xbsl.runtime.NumberingBslException;
import com.e1c.g5rt.appengine.core.numbering.common.prj.NumberingException;
import com.e1c.g5rt.appengine.core.runtime.EntityObjectRegistry;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.exceptions.IllegalArgumentBslException;
import com.e1c.g5rt.xbsl.api.proxy.BslMetaHelpers;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaCtorProxy;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaProcProxy;
import com.e1c.g5rt.xbsl.engine.corelib.CoreMethodDefinitions;
import com.e1c.g5rt.xbsl.engine.corelib.CoreObjectMethods;
import com.e1c.g5rt.xbsl.engine.runtime.StructureMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaProperty;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import java8.util.function.Consumer;

public final class CatalogMetaObject extends StructureMetaObject
{

    public CatalogMetaObject(
            CatalogType catalogType,
            IStructureLayout catalogTypeLayout,
            RuntimeEntityMetadata runtimeEntityMetadata,
            ICustomHandlersMetadata customHandlersMetadata)
    {
        super(catalogType, catalogTypeLayout);

        addConstructor(new ConstructorProxy(catalogType, customHandlersMetadata));
        addConstructor(new FieldsConstructorProxy(catalogType, runtimeEntityMetadata, customHandlersMetadata));
        addMethod(new SaveProc(catalogType, customHandlersMetadata));
        addMethod(new WriteProc(catalogType, customHandlersMetadata));
        addMethod(new GetDescriptionMethod(catalogType));
        addMethod(new IsActiveMethod(catalogType));

        // The first flag decides whether SetCode is added and the second decides SetName. For
        // example, flags (true, false) give scripts SetCode but no SetName.
        Pair<Boolean, Boolean> codeAndNameMethodsFlag =
                CatalogCompileTimeMetaObject.getCodeAndNameFlags(runtimeEntityMetadata);
        if (codeAndNameMethodsFlag.getFirst())
        {
            addMethod(new SetCodeProc(catalogType));
        }
        if (codeAndNameMethodsFlag.getSecond())
        {
            addMethod(new SetNameProc(catalogType));
        }
        // Placed after every addConstructor and addMethod call, so the member set it compacts and
        // freezes already includes the optional SetCode and SetName procedures.
        compactAndFreeze();
    }

    @Override
    public void writeDebugString(Object ref, IDebugStringBuilder sb, IBslProcess proc)
    {
        // The debug text is whatever the presentation method returns when invoked with no
        // arguments. getOnlyElement throws if the English-name lookup finds no method or finds
        // more than one.
        sb.append(Iterables.getOnlyElement(
                findPermanentMetaMethod(new Name(CoreMethodDefinitions.PRESENTATION.getQNames().enName())))
                .invoke(ref, new Object[] {}, proc));
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaConstructor createConstructor(TYPE spec,
            List<? extends IStructureLayout.ConstructorArg> args, Set<G5Annotation> tags)
    {
        // Every layout-derived constructor is wrapped in ConstructorInvoker, so its field-facet
        // violations reach scripts as illegal-argument errors.
        return new ConstructorInvoker(
                (CatalogType) spec, args, tags);
    }

    private final class ConstructorInvoker extends StructureMetaObject.LayoutConstructor
    {
        public ConstructorInvoker(CatalogType spec,
                List<? extends IStructureLayout.ConstructorArg> args, Set<G5Annotation> tags)
        {
            super(CatalogMetaObject.this, spec, (List) args, tags);
        }

        @Override
        public Object invoke(final IG5Type receiver, Object[] args, IBslProcess proc)
        {
            try
            {
                return super.invoke(receiver, args, proc);
            }
            catch (FieldFacetsViolationsException e)
            {
                // Any facet violation raised by the layout constructor is reported with the
                // nil-UUID message, whichever field caused it. The original exception is kept as
                // the cause.
                throw new IllegalArgumentBslException(
                        IMessageList.Messages.cant_use_nil_uuid_to_create_new_item(),
                        e);
            }
        }
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaProperty createProperty(
            TYPE declaringType,
            IStructureLayout.Field metaField)
    {

        // ID and CODE always count as overrides. Any other field counts as an override only when
        // the layout marks it so.
        final boolean isOverride = metaField.names().equals(EntityFieldNames.ID)
                || metaField.names().equals(EntityFieldNames.CODE) || metaField.isOverride();

        // NAME, ID and CODE are never writable through the property, even when the layout does not
        // mark them read-only. Every other field is writable exactly when the layout allows it.
        final boolean isWriteable = (!metaField.isReadOnly()
                && !metaField.names().equals(EntityFieldNames.NAME)
                && !metaField.names().equals(EntityFieldNames.ID)
                && !metaField.names().equals(EntityFieldNames.CODE));

        return new FieldProperty(
                (CatalogType) declaringType, metaField, isOverride, isWriteable);
    }

    /**
     * Exposes one layout field of a catalog item as a script property. Reads use the field
     * captured at creation. Writes resolve the field again by its names in the item's own layout.
     * The two flags are fixed when the property is built by createProperty.
     */
    private static final class FieldProperty extends RuntimeMetaProperty<CatalogItem>
    {
        private final IStructureLayout.Field metaField;

        private final boolean overrideFlag;

        private final boolean writeableFlag;

        public FieldProperty(
                CatalogType declaringType,
                IStructureLayout.Field metaField,
                boolean overrideFlag,
                boolean writeableFlag)
        {
            super(declaringType, metaField.names(), metaField.types());
            this.metaField = metaField;
            this.overrideFlag = overrideFlag;
            this.writeableFlag = writeableFlag;
        }

        public Object readField(CatalogItem catalogItem, IBslProcess proc)
        {
            return catalogItem.getFieldValue(metaField);
        }

        public void writeField(CatalogItem catalogItem, Object value,
                IBslProcess proc)
        {
            try
            {
                // The target field comes from the layout the item itself carries, matched by
                // names, rather than from the captured metaField.
                catalogItem.setFieldValue(
                        catalogItem.getLayout().getField(metaField.names()),
                        value);
            }
            catch (FieldFacetsViolationsException e)
            {
                // A facet violation becomes an illegal-argument script error that keeps the
                // original message and cause.
                throw new IllegalArgumentBslException(e.getMessage(), e);
            }
        }

        @Override
        public boolean isWriteable()
        {
            return writeableFlag;
        }

        @Override
        public boolean isOverride()
        {
            return overrideFlag;
        }

        /**
         * The untyped script reference is cast to CatalogItem before writing.
         */
        public void setTo(Object ref, Object value, IBslProcess proc)
        {
            writeField((CatalogItem) ref, value, proc);
        }

        /**
         * The untyped script reference is cast to CatalogItem before reading.
         */
        public Object getFrom(Object ref, IBslProcess proc)
        {
            return readField((CatalogItem) ref, proc);
        }
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createMethod(final TYPE spec)
    {
        return new StructureMethod((CatalogType) spec);
    }

    /**
     * Answers every layout-derived method by formatting the whole item with CatalogValueFormatter.
     * The call arguments are ignored.
     */
    private static final class StructureMethod extends StructureMetaObject.LayoutMethod
    {
        public StructureMethod(CatalogType spec)
        {super(spec);}

        public Object invokeStructure(G5Structure ref, Object[] args, IBslProcess proc)
        {
            return CatalogValueFormatter.formatObject((CatalogItem) ref, proc);
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return invokeStructure((G5Structure) ref, args, proc);
        }
    }

    /**
     * Script-visible save procedure, whose signature comes from the compile-time definition built
     * with the custom handlers metadata. It passes the item and the raw arguments to the entity's
     * CatalogObject for creation.
     */
    private static final class SaveProc
            extends CtToRtMetaProcProxy<CatalogItem>
    {
        private SaveProc(CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(CatalogCompileTimeMetaObject
                    .createSaveProc(catalogType, customHandlersMetadata));
        }

        public void save(CatalogItem self, Object[] args, IBslProcess proc)
        {
            // The CatalogObject is resolved from the item's entity type through the process
            // registry. WriteProc and newItem use the same lookup, and the result is cast to
            // CatalogObject.
            CatalogObject catalogObject =
                    (CatalogObject) proc.getService(EntityObjectRegistry.class)
                            .getObject(self.getType().getDefinition().getEntityType());
            try
            {
                // A duplicate code becomes CodeNotUniqueBslException and a numbering failure
                // becomes NumberingBslException, both keeping the message and cause. Any other
                // exception from handleCreate propagates unchanged.
                catalogObject.handleCreate(self, args);
            }
            catch (CatalogItemCodeNotUniqueException e)
            {
                throw new CodeNotUniqueBslException(e.getMessage(), e);
            }
            catch (NumberingException e)
            {
                throw new NumberingBslException(e.getMessage(), e);
            }
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            save((CatalogItem) ref, args, proc);
        }
    }

    private static final class SetCodeProc
            extends CtToRtMetaProcProxy<CatalogItem>
    {

        private SetCodeProc(CatalogType catalogType)
        {
            super(CatalogCompileTimeMetaObject.createSetCodeProc(catalogType));
        }

        public void setCode(CatalogItem catalogItem, Object[] args, IBslProcess proc)
        {
            // The new code is the first script argument, cast to String.
            catalogItem.setCode((String) args[0]);
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            setCode((CatalogItem) ref, args, proc);
        }
    }

    private static final class SetNameProc
            extends CtToRtMetaProcProxy<CatalogItem>
    {
        private SetNameProc(CatalogType catalogType)
        {
            super(CatalogCompileTimeMetaObject.createSetNameProc(catalogType));
        }

        public void setName(CatalogItem catalogItem, Object[] args, IBslProcess proc)
        {
            // The new name is the first script argument, cast to String.
            catalogItem.setName((String) args[0]);
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            setName((CatalogItem) ref, args, proc);
        }
    }

    /**
     * Script-visible write procedure for an item. Unlike SaveProc, it calls handleUpdate and
     * translates only the not-persisted case.
     */
    private static final class WriteProc
            extends CtToRtMetaProcProxy<CatalogItem>
    {
        private WriteProc(CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(CatalogCompileTimeMetaObject.createWriteProc(catalogType, customHandlersMetadata));
        }

        public void write(CatalogItem self, Object[] args, IBslProcess proc)
        {
            CatalogObject catalogObject =
                    (CatalogObject) proc.getService(EntityObjectRegistry.class)
                            .getObject(self.getType().getDefinition().getEntityType());
            try
            {
                // If the item is not persisted, the exception is rethrown as
                // ItemNotWrittenBslException with the same message and cause.
                catalogObject.handleUpdate(self, args);
            }
            catch (CatalogItemNotPersistedException e)
            {
                throw new ItemNotWrittenBslException(e.getMessage(), e);
            }
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            write((CatalogItem) ref, args, proc);
        }
    }

    private static final class GetDescriptionMethod
            extends CtToRtMetaMethodProxy<CatalogItem>
    {
        private GetDescriptionMethod(CatalogType catalogType)
        {
            super(BslMetaHelpers.override(catalogType, CoreObjectMethods.GET_DESCRIPTION));
        }

        public String getDescription(CatalogItem self, Object[] args, IBslProcess proc)
        {
            // The description is the item's NAME attribute, read by its English name and cast to
            // String.
            return (String) self.getAttributeValue(EntityFieldNames.NAME.en());
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return getDescription((CatalogItem) ref, args, proc);
        }
    }

    private static final class IsActiveMethod
            extends CtToRtMetaMethodProxy<CatalogItem>
    {

        private IsActiveMethod(CatalogType catalogType)
        {
            super(BslMetaHelpers.override(catalogType,
                    CatalogCompileTimeMetaObject.createIsActiveMethod(catalogType)));
        }

        public Boolean isActive(CatalogItem self, Object[] args, IBslProcess proc)
        {
            // The result does not depend on the item: it reflects the EntityActivityContext
            // registered in the process's applied contexts. If no such context exists, the method
            // returns false.
            EntityActivityContext isActiveContext =
                    proc.getService(AppliedContexts.class)
                            .getContext(EntityActivityContext.class);
            return (isActiveContext != null) && isActiveContext.isActive();
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return isActive((CatalogItem) ref, args, proc);
        }
    }

    private static final class ConstructorProxy extends CtToRtMetaCtorProxy
    {
        private ConstructorProxy(CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(CatalogCompileTimeMetaObject.createConstructor(catalogType, customHandlersMetadata));
        }

        @Override
        public Object invoke(IG5Type type, Object[] args, IBslProcess proc)
        {
            // args[0] decides between update and create (see newItem). Builder arguments are then
            // filled from args starting at index 1.
            return newItem((CatalogType) type, args, proc, builder -> fillArguments(builder, 1, args));
        }
    }

    /**
     * Copies script arguments into the builder's argument slots in order, starting at offset. For
     * example, a builder with two arguments and offset 1 receives args[1] and args[2]. args must
     * reach offset plus the argument count, or the indexing throws. A builder with no arguments
     * leaves args untouched.
     */
    private static void fillArguments(CatalogItemBuilder builder, int offset, Object[] args)
    {
        if (builder.getArguments().size() == 0)
        {
            return;
        }

        int argsIndex = offset;

        for (int i = 0; i < builder.getArguments().size(); i++)
        {
            builder.setArgument(i, args[argsIndex]);
            argsIndex++;
        }
    }

    /**
     * Shared by both constructor proxies. The entity's CatalogObject either updates an existing
     * item or creates a new one, and in both cases fillFields is applied to the builder.
     */
    private static CatalogItem newItem(CatalogType type,
                                                                    Object[] args,
                                                                    IBslProcess proc,
                                                                    Consumer<CatalogItemBuilder> fillFields)
    {
        CatalogEntityType entityType =
                type.getDefinition().getEntityType();
        CatalogObject catalogObject =
                (CatalogObject) proc.getService(EntityObjectRegistry.class)
                        .getObject(entityType);

        // A UUID in args[0] selects the item with that id to update. Any other value, including
        // null, leads to creation. A facet violation during the update is reported with the
        // nil-UUID message.
        if (args[0] instanceof UUID)
        {
            try
            {
                return catalogObject.update((UUID) args[0], fillFields);
            }
            catch (FieldFacetsViolationsException e)
            {
                throw new IllegalArgumentBslException(
                        IMessageList.Messages.cant_use_nil_uuid_to_create_new_item(),
                        e);
            }
        }
        else
        {
            return catalogObject.create(fillFields);
        }
    }

    /**
     * Constructor that takes a value for each attribute not excluded from constructors. The
     * argument layout is: args[0] is the id-or-other slot, then one slot per included attribute in
     * metadata order, then any builder arguments.
     */
    private static final class FieldsConstructorProxy extends CtToRtMetaCtorProxy
    {
        private FieldsConstructorProxy(
                CatalogType catalogType,
                RuntimeEntityMetadata runtimeEntityMetadata,
                ICustomHandlersMetadata customHandlersMetadata)
        {
            super(CatalogCompileTimeMetaObject
                    .createFieldsConstructor(catalogType,
                            runtimeEntityMetadata,
                            customHandlersMetadata));
        }

        @Override
        public Object invoke(IG5Type type, Object[] args, IBslProcess proc)
        {
            return newItem((CatalogType) type, args, proc, builder ->
            {
                int argsIndex = 0;
                for (IAttributeMetadata attr : builder.getEntityMetadata().properties())
                {
                    if (EntityAttributes.isExcludedFromConstructor(attr))
                    {
                        continue;
                    }
                    // The index is advanced before it is read, so the first included attribute
                    // reads args[1] and args[0] stays reserved for the id check in newItem.
                    // Excluded attributes consume no slot.
                    argsIndex++;
                    // Skipped.INSTANCE leaves that attribute as the builder set it. The slot is
                    // still consumed, so later attributes keep their positions.
                    if (args[argsIndex] == Skipped.INSTANCE)
                    {
                        continue;
                    }
                    builder.getItem()
                            .setAttributeValue(attr.getQNames().en(), args[argsIndex]);
                }

                // argsIndex now points at the last attribute slot, so builder arguments start
                // right after it. For example, with two included attributes, the attributes read
                // args[1] and args[2], and builder arguments begin at args[3].
                fillArguments(builder, argsIndex + 1, args);
            });

        }
    }

}
