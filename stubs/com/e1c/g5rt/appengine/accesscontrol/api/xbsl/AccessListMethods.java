// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.accesscontrol.api.xbsl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaProcProxy;
import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * The method that sets an object's access list: an array of entries, or Undefined to clear it.
 */
public final class AccessListMethods
{
    public interface AccessListConsumer<S, E>
    {
        void accept(S self, List<E> list);
    }

    @SuppressWarnings("unchecked")
    public static <S, E> IMetaMethod create(IG5Type owner, IG5Type entryType, AccessListConsumer<S, E> consumer)
    {
        return new CtToRtMetaProcProxy<S>(MemberDefinition.of("SetAccessList", "УстановитьСписокДоступа"))
        {
            @Override
            public void invokeProc(Object self, Object[] args, IBslProcess proc)
            {
                List<E> list = null;
                if (args[0] instanceof IG5ReadableArray)
                {
                    list = new ArrayList<>();
                    for (Object entry : (IG5ReadableArray<?>) args[0])
                    {
                        list.add((E) entry);
                    }
                }
                consumer.accept((S) self, list);
            }
        };
    }
}
