// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.xbsl.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A BSL process: the services it was given, found by any class they are of.
 */
public final class BslProcess implements IBslProcess
{
    private final List<Object> services = new ArrayList<>();

    public void register(Object service)
    {
        services.add(service);
    }

    @Override
    public <T> T getService(Class<T> service)
    {
        for (Object candidate : services)
        {
            if (service.isInstance(candidate))
            {
                return service.cast(candidate);
            }
        }
        return null;
    }

    @Override
    public String toString(Object value)
    {
        return value == null ? "" : value.toString();
    }
}
