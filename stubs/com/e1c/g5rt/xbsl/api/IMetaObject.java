// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

import java.util.Iterator;
import java.util.List;

/**
 * The members of a type that BSL code calls.
 */
public interface IMetaObject extends ICompileTimeMetaObject
{
    IMetaMethod findMethod(String name);

    IMetaProperty findProperty(String name);

    List<IMetaConstructor> getConstructors();

    Object getInstance(IBslProcess process);

    boolean hasIterator();

    Iterator<Object> iterator(Object instance);

    void writeDebugString(Object ref, IDebugStringBuilder sb, IBslProcess proc);
}
