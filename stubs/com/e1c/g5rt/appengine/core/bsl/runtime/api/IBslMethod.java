// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.bsl.runtime.api;

public interface IBslMethod
{
    Object invoke(Object[] args);
}
