// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.mdd.common.environments;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType;

public enum EnvironmentTypes implements IEnvironmentType
{
    RUNTIME,
    COMPILE_TIME;

    public static boolean isCompileTime(IEnvironmentType environment)
    {
        return environment == COMPILE_TIME;
    }
}
