// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.appengine.core.bsl.runtime.BslValues;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A meta object whose members its subclass adds, then freezes.
 */
public abstract class RuntimeMetaObject<T> implements IMetaObject
{
    private final G5TypeSpec owner;

    private List<IMetaMethod> methods = new ArrayList<>();

    private List<IMetaProperty> properties = new ArrayList<>();

    private List<IMetaConstructor> constructors = new ArrayList<>();

    protected RuntimeMetaObject(G5TypeSpec owner)
    {
        this.owner = owner;
    }

    protected RuntimeMetaObject(G5TypeSpec owner, int methods, int properties, int constructors, int iterators)
    {
        this(owner);
    }

    public G5TypeSpec owner()
    {
        return owner;
    }

    protected void addMethod(IMetaMethod method)
    {
        methods.add(method);
    }

    protected void addProperty(IMetaProperty property)
    {
        properties.add(property);
    }

    protected void addConstructor(IMetaConstructor constructor)
    {
        constructors.add(constructor);
    }

    protected void compactAndFreeze()
    {
        methods = List.copyOf(methods);
        properties = List.copyOf(properties);
        constructors = List.copyOf(constructors);
    }

    public List<IMetaMethod> findPermanentMetaMethod(Name name)
    {
        List<IMetaMethod> found = new ArrayList<>();
        for (IMetaMethod method : methods)
        {
            if (method.getNames().matches(name.en()))
            {
                found.add(method);
            }
        }
        return found;
    }

    @Override
    public IMetaMethod findMethod(String name)
    {
        List<IMetaMethod> found = findPermanentMetaMethod(new Name(name));
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public IMetaProperty findProperty(String name)
    {
        for (IMetaProperty property : properties)
        {
            if (property.getNames().matches(name))
            {
                return property;
            }
        }
        return null;
    }

    @Override
    public List<IMetaConstructor> getConstructors()
    {
        return constructors;
    }

    @Override
    public Object getInstance(IBslProcess process)
    {
        return null;
    }

    @Override
    public boolean hasIterator()
    {
        return false;
    }

    @Override
    public Iterator<Object> iterator(Object instance)
    {
        throw new UnsupportedOperationException(owner + " is not iterable");
    }

    @Override
    public void writeDebugString(Object ref, IDebugStringBuilder sb, IBslProcess proc)
    {
        sb.append(proc.toString(ref));
    }

    public static Object nullToBslUndefined(Object value)
    {
        return BslValues.toBslValue(value);
    }
}
