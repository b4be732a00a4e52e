// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

import com.e1c.g5rt.appengine.core.mdd.common.types.MddTypeSpec;
import com.e1c.g5rt.appengine.core.mdd.common.types.TypeClass;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The type system: the application's types, by type class. */
public class TypesProvider
{
    private final Set<MddTypeSpec> types = new LinkedHashSet<>();

    public void register(MddTypeSpec... specs)
    {
        types.addAll(List.of(specs));
    }

    @SuppressWarnings("unchecked")
    public <T> Set<T> getTypes(TypeClass<T> typeClass)
    {
        Set<T> found = new LinkedHashSet<>();
        for (MddTypeSpec type : types)
        {
            if (type.getTypeClass().equals(typeClass))
            {
                found.add((T) type);
            }
        }
        return found;
    }
}
