// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

public final class CoreMethodDefinitions
{
    public static final MemberDefinition PRESENTATION = MemberDefinition.of("Presentation", "Представление");
}
