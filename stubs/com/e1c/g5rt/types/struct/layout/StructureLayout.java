// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.G5Structure;

import java.util.List;
import java.util.function.Function;

public record StructureLayout(
        G5TypeSpec getType,
        List<Field> fields,
        List<List<ConstructorArg>> constructors,
        Function<IStructureLayout, G5Structure> factory) implements IStructureLayout
{
    @Override
    public G5Structure newInstance()
    {
        return factory.apply(this);
    }
}
