// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

public final class ReferenceMethods
{
    public static final MemberDefinition GET_OBJECT = MemberDefinition.of("GetObject", "ПолучитьОбъект");
}
