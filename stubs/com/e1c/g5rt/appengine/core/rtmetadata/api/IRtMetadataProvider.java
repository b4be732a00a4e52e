// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.types.IG5Type;

import java.util.List;

public interface IRtMetadataProvider
{
    Object getRtMetadata(Object key);

    /** The kind of metadata; with a type it makes the key of that type's metadata. */
    record Key(String kind)
    {
        public Object forType(IG5Type type)
        {
            return List.of(kind, type);
        }
    }
}
