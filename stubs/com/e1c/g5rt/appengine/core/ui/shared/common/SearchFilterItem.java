// Stand-in for the 1C:Element platform.
package com.e1c.g5rt.appengine.core.ui.shared.common;

/** A condition of a search: the attribute of that name has that value. */
public record SearchFilterItem(String attribute, Object value)
{
}
