// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.engine.corelib.CoreMethodDefinitions;

import java.util.List;
import java.util.Set;

/**
 * The meta object of a structure whose string method is its presentation.
 */
public abstract class StructureMetaObject extends StructuralRuntimeMetaObject
{
    protected <TYPE extends G5TypeSpec & IG5StructuralType> StructureMetaObject(TYPE type, IStructureLayout layout)
    {
        super(type, layout);
    }

    @Override
    protected <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createStringMethod(TYPE type)
    {
        return createMethod(type);
    }

    protected abstract <TYPE extends G5TypeSpec & IG5StructuralType> IMetaMethod createMethod(TYPE spec);

    public static class LayoutConstructor extends StructureConstructor
    {
        public LayoutConstructor(StructureMetaObject owner, IG5Type spec,
                List<IStructureLayout.ConstructorArg> args, Set<G5Annotation> tags)
        {
            super(owner, spec, args, tags);
        }
    }

    /** The structure's presentation method. */
    public abstract static class LayoutMethod implements IMetaMethod
    {
        protected LayoutMethod(IG5Type spec)
        {
        }

        @Override
        public Name getNames()
        {
            return CoreMethodDefinitions.PRESENTATION.getQNames();
        }
    }
}
