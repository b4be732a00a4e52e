// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.struct;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5Value;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;

import java.util.Arrays;

/**
 * A value of a structural type: one value per field of its layout.
 */
public class G5Structure implements IG5Value
{
    private final IStructureLayout layout;

    private final Object[] values;

    public G5Structure(IStructureLayout layout)
    {
        this.layout = layout;
        this.values = new Object[layout.fields().size()];
    }

    public IStructureLayout getLayout()
    {
        return layout;
    }

    @Override
    public IG5Type getG5Type()
    {
        return layout.getType();
    }

    public Object get(IStructureLayout.Field field)
    {
        return values[layout.fields().indexOf(field)];
    }

    public void set(IStructureLayout.Field field, Object value)
    {
        field.check(value);
        values[layout.fields().indexOf(field)] = value;
    }

    protected void copyTo(G5Structure other)
    {
        System.arraycopy(values, 0, other.values, 0, values.length);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof G5Structure && ((G5Structure) other).getG5Type() == getG5Type()
                && Arrays.equals(((G5Structure) other).values, values);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString()
    {
        return getG5Type() + Arrays.toString(values);
    }
}
