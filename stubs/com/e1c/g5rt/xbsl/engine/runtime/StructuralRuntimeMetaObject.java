// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaObject;
import com.e1c.g5rt.xbsl.utils.runtime.RuntimeMetaProperty;

import java.util.List;
import java.util.Set;

/**
 * The meta object of a structural type: a property per field of its layout, a constructor per
 * constructor of the layout and its string method, each made by the subclass's hooks.
 */
public abstract class StructuralRuntimeMetaObject extends RuntimeMetaObject<G5Structure>
{
    private final IStructureLayout layout;

    protected <TYPE extends G5TypeSpec & IG5StructuralType> StructuralRuntimeMetaObject(TYPE type,
            IStructureLayout layout)
    {
        super(type);
        this.layout = layout;
        for (IStructureLayout.Field field : layout.fields())
        {
            addProperty(createProperty(type, field));
        }
        for (List<IStructureLayout.ConstructorArg> arguments : layout.constructors())
        {
            addConstructor(createConstructor(type, arguments, Set.of()));
        }
        addMethod(createStringMethod(type));
    }

    protected abstract <TYPE extends G5TypeSpec & IG5StructuralType> IMetaConstructor createConstructor(TYPE type,
            List<? extends IStructureLayout.ConstructorArg> arguments, Set<G5Annotation> annotations);

    protected abstract <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createStringMethod(TYPE type);

    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaProperty createProperty(TYPE type,
            IStructureLayout.Field field)
    {
        return new FieldProperty(this, type, field, field.isReadOnly());
    }

    /** Makes a structure of the layout from the constructor's arguments, one per field. */
    public static class StructureConstructor implements IMetaConstructor
    {
        private final StructuralRuntimeMetaObject owner;

        private final List<IStructureLayout.ConstructorArg> arguments;

        public StructureConstructor(StructuralRuntimeMetaObject owner, IG5Type type,
                List<IStructureLayout.ConstructorArg> arguments, Set<G5Annotation> annotations)
        {
            this.owner = owner;
            this.arguments = arguments;
        }

        @Override
        public Object invoke(IG5Type type, Object[] args, IBslProcess process)
        {
            G5Structure value = owner.layout.newInstance();
            for (int i = 0; i < arguments.size(); i++)
            {
                value.set(arguments.get(i).field(), args[i]);
            }
            return value;
        }
    }

    public static class FieldProperty extends RuntimeMetaProperty<G5Structure>
    {
        private final IStructureLayout.Field field;

        private final boolean readOnly;

        public FieldProperty(StructuralRuntimeMetaObject owner, IG5Type type, IStructureLayout.Field field,
                boolean readOnly)
        {
            super(type, field.names(), field.types());
            this.field = field;
            this.readOnly = readOnly;
        }

        @Override
        public Object getFrom(Object ref, IBslProcess proc)
        {
            return ((G5Structure) ref).get(field);
        }

        @Override
        public void setTo(Object ref, Object value, IBslProcess proc)
        {
            ((G5Structure) ref).set(field, value);
        }

        @Override
        public boolean isWriteable()
        {
            return !readOnly;
        }
    }
}
