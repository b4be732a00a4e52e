// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException;
import com.e1c.g5rt.types.utils.Name;

import java.util.List;
import java.util.UUID;

/**
 * The fields and constructors of a structural type.
 */
public interface IStructureLayout
{
    G5TypeSpec getType();

    List<Field> fields();

    List<List<ConstructorArg>> constructors();

    G5Structure newInstance();

    default Field getField(Name names)
    {
        for (Field field : fields())
        {
            if (field.names().matches(names.en()))
            {
                return field;
            }
        }
        return null;
    }

    interface ConstructorArg
    {
        Field field();
    }

    record Field(Name names, G5TypeSet types, boolean isReadOnly, boolean isOverride) implements ConstructorArg
    {
        @Override
        public Field field()
        {
            return this;
        }

        /** The facet of every field: no field takes the nil UUID. */
        public void check(Object value)
        {
            if (new UUID(0, 0).equals(value))
            {
                throw new FieldFacetsViolationsException(names.en() + ": the nil UUID is not allowed");
            }
        }
    }
}
