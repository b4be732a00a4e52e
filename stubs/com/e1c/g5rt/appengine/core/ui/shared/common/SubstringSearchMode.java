// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.common;

public enum SubstringSearchMode
{
    CONTAINS,
    STARTS_WITH
}
