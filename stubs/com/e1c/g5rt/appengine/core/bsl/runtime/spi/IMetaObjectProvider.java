// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.ICompileEnvironment;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaObject;

public interface IMetaObjectProvider
{
    IMetaObject createMetaObject(G5TypeSpec typeSpec, ICompileEnvironment compileEnvironment);

    ICompileTimeMetaObject getMetaObjectWithoutModuleMethods(G5TypeSpec typeSpec,
            ICompileEnvironment compileEnvironment);
}
