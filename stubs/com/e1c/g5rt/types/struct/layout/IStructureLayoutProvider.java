// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.IG5Type;

public interface IStructureLayoutProvider
{
    IStructureLayout getLayout(IG5Type type);
}
