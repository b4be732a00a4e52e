// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;

public final class BslMetaHelpers
{
    public static MemberDefinition override(IG5Type owner, MemberDefinition definition)
    {
        return definition;
    }

    public static MemberDefinition override(IG5Type owner, MemberDefinition definition, G5TypeSet result)
    {
        return new MemberDefinition(definition.getQNames(), definition.parameters(), result);
    }
}
