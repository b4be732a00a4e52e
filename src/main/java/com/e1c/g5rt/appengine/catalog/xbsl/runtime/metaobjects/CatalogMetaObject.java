package com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects;

import com.e1c.g5rt.appengine.catalog.common.types.CatalogEntityType;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemCodeNotUniqueException;
import com.e1c.g5rt.appengine.catalog.runtime.CatalogItemNotPersistedException;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.IMessageList;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.metaobjects.std.CatalogValueFormatter;
import com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects.CatalogObject;
import com.e1c.g5rt.appengine.core.entity.common.EntityFieldNames;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.IAttributeMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.ICustomHandlersMetadata;
import com.e1c.g5rt.appengine.core.entity.common.rtmetadata.RuntimeEntityMetadata;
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
            com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType,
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

        Pair<Boolean, Boolean> codeAndNameMethodsFlag =
                com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.getCodeAndNameFlags(runtimeEntityMetadata);
        if (codeAndNameMethodsFlag.getFirst())
        {
            addMethod(new SetCodeProc(catalogType));
        }
        if (codeAndNameMethodsFlag.getSecond())
        {
            addMethod(new SetNameProc(catalogType));
        }
        compactAndFreeze();
    }

    @Override
    public void writeDebugString(Object ref, IDebugStringBuilder sb, IBslProcess proc)
    {
        sb.append(((IMetaMethod) Iterables.getOnlyElement(
                findPermanentMetaMethod(new Name(CoreMethodDefinitions.PRESENTATION.getQNames().enName()))))
                .invoke(ref, new Object[] {}, proc));
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaConstructor createConstructor(TYPE spec,
            List<? extends IStructureLayout.ConstructorArg> args, Set<G5Annotation> tags)
    {
        return new ConstructorInvoker(
                (com.e1c.g5rt.appengine.catalog.common.types.CatalogType) spec, args, tags);
    }

    private final class ConstructorInvoker extends StructureMetaObject.LayoutConstructor
    {
        public ConstructorInvoker(com.e1c.g5rt.appengine.catalog.common.types.CatalogType spec,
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

        final boolean isOverride = metaField.names().equals(EntityFieldNames.ID)
                || metaField.names().equals(EntityFieldNames.CODE) || metaField.isOverride();

        final boolean isWriteable = (!metaField.isReadOnly()
                && !metaField.names().equals(EntityFieldNames.NAME)
                && !metaField.names().equals(EntityFieldNames.ID)
                && !metaField.names().equals(EntityFieldNames.CODE));

        return new FieldProperty(
                (com.e1c.g5rt.appengine.catalog.common.types.CatalogType) declaringType, metaField, isOverride, isWriteable);
    }

    private static final class FieldProperty extends RuntimeMetaProperty<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {
        private final IStructureLayout.Field metaField;

        private final boolean overrideFlag;

        private final boolean writeableFlag;

        public FieldProperty(
                com.e1c.g5rt.appengine.catalog.common.types.CatalogType declaringType,
                IStructureLayout.Field metaField,
                boolean overrideFlag,
                boolean writeableFlag)
        {
            super(declaringType, metaField.names(), metaField.types());
            this.metaField = metaField;
            this.overrideFlag = overrideFlag;
            this.writeableFlag = writeableFlag;
        }

        public Object readField(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem catalogItem, IBslProcess proc)
        {
            return catalogItem.getFieldValue(metaField);
        }

        public void writeField(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem catalogItem, Object value,
                IBslProcess proc)
        {
            try
            {
                catalogItem.setFieldValue(
                        catalogItem.getLayout().getField(metaField.names()),
                        value);
            }
            catch (FieldFacetsViolationsException e)
            {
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

        public void setTo(Object ref, Object value, IBslProcess proc)
        {
            writeField((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, value, proc);
        }

        public Object getFrom(Object ref, IBslProcess proc)
        {
            return readField((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, proc);
        }
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createMethod(final TYPE spec)
    {
        return new StructureMethod((com.e1c.g5rt.appengine.catalog.common.types.CatalogType) spec);
    }

    private static final class StructureMethod extends StructureMetaObject.LayoutMethod
    {
        public StructureMethod(com.e1c.g5rt.appengine.catalog.common.types.CatalogType spec)
        {super(spec);}

        public Object invokeStructure(G5Structure ref, Object[] args, IBslProcess proc)
        {
            return CatalogValueFormatter.formatObject((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) (Object) ref, proc);
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return invokeStructure((G5Structure) ref, args, proc);
        }
    }

    private static final class SaveProc
            extends CtToRtMetaProcProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {
        private SaveProc(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject
                    .createSaveProc(catalogType, customHandlersMetadata));
        }

        public void save(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem self, Object[] args, IBslProcess proc)
        {
            CatalogObject catalogObject =
                    (CatalogObject) proc.getService(EntityObjectRegistry.class)
                            .getObject(self.getType().getDefinition().getEntityType());
            try
            {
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
            save((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class SetCodeProc
            extends CtToRtMetaProcProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {

        private SetCodeProc(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.createSetCodeProc(catalogType));
        }

        public void setCode(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem catalogItem, Object[] args, IBslProcess proc)
        {
            catalogItem.setCode((String) args[0]);
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            setCode((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class SetNameProc
            extends CtToRtMetaProcProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {
        private SetNameProc(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.createSetNameProc(catalogType));
        }

        public void setName(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem catalogItem, Object[] args, IBslProcess proc)
        {
            catalogItem.setName((String) args[0]);
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            setName((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class WriteProc
            extends CtToRtMetaProcProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {
        private WriteProc(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.createWriteProc(catalogType, customHandlersMetadata));
        }

        public void write(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem self, Object[] args, IBslProcess proc)
        {
            CatalogObject catalogObject =
                    (CatalogObject) proc.getService(EntityObjectRegistry.class)
                            .getObject(self.getType().getDefinition().getEntityType());
            try
            {
                catalogObject.handleUpdate(self, args);
            }
            catch (CatalogItemNotPersistedException e)
            {
                throw new ItemNotWrittenBslException(e.getMessage(), e);
            }
        }

        public void invokeProc(Object ref, Object[] args, IBslProcess proc)
        {
            write((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class GetDescriptionMethod
            extends CtToRtMetaMethodProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {
        private GetDescriptionMethod(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType)
        {
            super(BslMetaHelpers.override(catalogType, CoreObjectMethods.GET_DESCRIPTION));
        }

        public String getDescription(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem self, Object[] args, IBslProcess proc)
        {
            return (String) self.getAttributeValue(EntityFieldNames.NAME.en());
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return getDescription((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class IsActiveMethod
            extends CtToRtMetaMethodProxy<com.e1c.g5rt.appengine.catalog.runtime.CatalogItem>
    {

        private IsActiveMethod(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType)
        {
            super(BslMetaHelpers.override(catalogType,
                    com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.createIsActiveMethod(catalogType)));
        }

        public Boolean isActive(com.e1c.g5rt.appengine.catalog.runtime.CatalogItem self, Object[] args, IBslProcess proc)
        {
            com.e1c.g5rt.appengine.core.entity.runtime.EntityActivityContext isActiveContext =
                    proc.getService(com.e1c.g5rt.appengine.core.appliedcontexts.runtime.AppliedContexts.class)
                            .getContext(com.e1c.g5rt.appengine.core.entity.runtime.EntityActivityContext.class);
            return (isActiveContext != null) && isActiveContext.isActive();
        }

        @Override
        public Object invoke(Object ref, Object[] args, IBslProcess proc)
        {
            return isActive((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) ref, args, proc);
        }
    }

    private static final class ConstructorProxy extends CtToRtMetaCtorProxy
    {
        private ConstructorProxy(com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType, ICustomHandlersMetadata customHandlersMetadata)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject.createConstructor(catalogType, customHandlersMetadata));
        }

        @Override
        public Object invoke(IG5Type type, Object[] args, IBslProcess proc)
        {
            return newItem((com.e1c.g5rt.appengine.catalog.common.types.CatalogType) type, args, proc, builder -> fillArguments(builder, 1, args));
        }
    }

    private static void fillArguments(com.e1c.g5rt.appengine.catalog.runtime.CatalogItemBuilder builder, int offset, Object[] args)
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

    private static com.e1c.g5rt.appengine.catalog.runtime.CatalogItem newItem(com.e1c.g5rt.appengine.catalog.common.types.CatalogType type,
                                                                    Object[] args,
                                                                    IBslProcess proc,
                                                                    Consumer<com.e1c.g5rt.appengine.catalog.runtime.CatalogItemBuilder> fillFields)
    {
        CatalogEntityType entityType =
                type.getDefinition().getEntityType();
        CatalogObject catalogObject =
                (CatalogObject) proc.getService(EntityObjectRegistry.class)
                        .getObject(entityType);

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

    private static final class FieldsConstructorProxy extends CtToRtMetaCtorProxy
    {
        private FieldsConstructorProxy(
                com.e1c.g5rt.appengine.catalog.common.types.CatalogType catalogType,
                RuntimeEntityMetadata runtimeEntityMetadata,
                ICustomHandlersMetadata customHandlersMetadata)
        {
            super(com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.CatalogCompileTimeMetaObject
                    .createFieldsConstructor(catalogType,
                            runtimeEntityMetadata,
                            customHandlersMetadata));
        }

        @Override
        public Object invoke(IG5Type type, Object[] args, IBslProcess proc)
        {
            return newItem((com.e1c.g5rt.appengine.catalog.common.types.CatalogType) type, args, proc, builder ->
            {
                int argsIndex = 0;
                for (IAttributeMetadata attr : builder.getEntityMetadata().properties())
                {
                    if (com.e1c.g5rt.appengine.core.entity.xbsl.compiletime.metaobjects.EntityAttributes.isExcludedFromConstructor(attr))
                    {
                        continue;
                    }
                    argsIndex++;
                    if (args[argsIndex] == Skipped.INSTANCE)
                    {
                        continue;
                    }
                    ((com.e1c.g5rt.appengine.catalog.runtime.CatalogItem) (Object) builder.getItem())
                            .setAttributeValue(attr.getQNames().en(), args[argsIndex]);
                }

                fillArguments(builder, argsIndex + 1, args);
            });

        }
    }

}
