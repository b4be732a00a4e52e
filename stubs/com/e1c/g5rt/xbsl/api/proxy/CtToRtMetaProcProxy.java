// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public abstract class CtToRtMetaProcProxy<T> extends CtToRtMetaMethodProxy<T>
{
    protected CtToRtMetaProcProxy(MemberDefinition definition)
    {
        super(definition);
    }

    public abstract void invokeProc(Object ref, Object[] args, IBslProcess proc);

    @Override
    public Object invoke(Object ref, Object[] args, IBslProcess proc)
    {
        invokeProc(ref, args, proc);
        return UndefinedG5Type.VALUE_INSTANCE;
    }
}
