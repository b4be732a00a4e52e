// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

public final class CoreObjectMethods
{
    public static final MemberDefinition GET_DESCRIPTION = MemberDefinition.of("GetDescription", "ПолучитьОписание");

    public static final MemberDefinition TO_STRING = MemberDefinition.of("ToString", "ВСтроку");
}
