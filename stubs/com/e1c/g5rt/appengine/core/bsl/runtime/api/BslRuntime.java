// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5Value;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The BSL runtime: the module of each type, its methods plain Java functions of (this, arguments).
 */
public final class BslRuntime implements IBslRuntime
{
    private final Map<IG5Type, Map<String, BiFunction<Object, Object[], Object>>> modules = new HashMap<>();

    public void register(IG5Type type, String method, BiFunction<Object, Object[], Object> body)
    {
        modules.computeIfAbsent(type, t -> new HashMap<>()).put(method, body);
    }

    @Override
    public List<IBslModule> getModules(Object value)
    {
        Map<String, BiFunction<Object, Object[], Object>> methods = modules.get(((IG5Value) value).getG5Type());
        if (methods == null)
        {
            return List.of();
        }
        IBslModule module = (name, args) -> {
            BiFunction<Object, Object[], Object> body = methods.get(name);
            return body == null ? null : arguments -> body.apply(value, arguments);
        };
        return List.of(module);
    }
}
