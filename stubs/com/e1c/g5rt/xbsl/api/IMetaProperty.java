// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.utils.Name;

public interface IMetaProperty
{
    Name getNames();

    Object getFrom(Object ref, IBslProcess proc);

    void setTo(Object ref, Object value, IBslProcess proc);

    boolean isWriteable();

    boolean isOverride();
}
