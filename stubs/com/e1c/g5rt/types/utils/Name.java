// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.LangAlias;

/**
 * The English and Russian names of a type, member or field.
 */
public record Name(String en, String ru)
{
    public Name(String en)
    {
        this(en, en);
    }

    public String enName()
    {
        return en;
    }

    public String getFullName(LangAlias lang)
    {
        return lang == LangAlias.Russian ? ru : en;
    }

    public String getFullNameInDefault()
    {
        return en;
    }

    /** Whether this is the name in either language, in any case, as BSL finds names. */
    public boolean matches(String name)
    {
        return en.equalsIgnoreCase(name) || ru.equalsIgnoreCase(name);
    }
}
