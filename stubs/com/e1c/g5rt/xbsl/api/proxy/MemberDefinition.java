// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.utils.Name;

import java.util.List;

/**
 * The compile-time definition of a member: its names, its parameters and its result.
 */
public record MemberDefinition(Name getQNames, List<Name> parameters, G5TypeSet result)
{
    public static MemberDefinition of(String en, String ru, Name... parameters)
    {
        return new MemberDefinition(new Name(en, ru), List.of(parameters), null);
    }
}
