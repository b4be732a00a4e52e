package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy;
import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

/**
 * A standard method: calls its body, which calls the implementation the meta object was given.
 */
final class StdMethod extends CtToRtMetaMethodProxy<Object>
{
    interface Body
    {
        Object invoke(Object self, Object[] args, IBslProcess process);
    }

    private final Body body;

    StdMethod(String en, String ru, Body body)
    {
        super(MemberDefinition.of(en, ru));
        this.body = body;
    }

    @Override
    public Object invoke(Object self, Object[] args, IBslProcess process)
    {
        return body.invoke(self, args, process);
    }
}
