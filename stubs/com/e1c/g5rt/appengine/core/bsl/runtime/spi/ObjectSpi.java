// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.spi;

/** An object that the host hands to BSL processes as a service. */
public interface ObjectSpi
{
    Object get();
}
