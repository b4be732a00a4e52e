// Stand-in for the 1C:Element platform.
package com.e1c.g5.datalayer.views;

import com.e1c.g5rt.types.struct.G5Structure;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A table of the data layer: rows by their id, kept in memory.
 */
public interface ITableView
{
    G5Structure find(UUID id);

    void store(UUID id, G5Structure row);

    Collection<G5Structure> rows();

    static ITableView inMemory()
    {
        Map<UUID, G5Structure> rows = new LinkedHashMap<>();
        return new ITableView()
        {
            @Override
            public G5Structure find(UUID id)
            {
                return rows.get(id);
            }

            @Override
            public void store(UUID id, G5Structure row)
            {
                rows.put(id, row);
            }

            @Override
            public Collection<G5Structure> rows()
            {
                return rows.values();
            }
        };
    }
}
