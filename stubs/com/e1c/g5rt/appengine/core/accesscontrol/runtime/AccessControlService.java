// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.accesscontrol.runtime;

import com.e1c.g5.treesql.lang.execution.TreeSqlAccessDeniedException;
import com.e1c.g5rt.types.IG5Type;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access control: the entity types whose data is denied, and the access list of each.
 */
public class AccessControlService
{
    private final Set<IG5Type> denied = new HashSet<>();

    private final Map<IG5Type, List<?>> accessLists = new HashMap<>();

    public void deny(IG5Type entityType)
    {
        denied.add(entityType);
    }

    public void checkRead(IG5Type entityType)
    {
        if (denied.contains(entityType))
        {
            throw new TreeSqlAccessDeniedException("Access to " + entityType + " is denied");
        }
    }

    public void checkAccess(AccessControlledObject object)
    {
        checkRead(object.getTypeDescriptor());
    }

    public void setAccessList(AccessControlledObject object, List<?> list)
    {
        accessLists.put(object.getTypeDescriptor(), list);
    }

    public List<?> getAccessList(IG5Type entityType)
    {
        return accessLists.get(entityType);
    }
}
