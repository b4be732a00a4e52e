/**
 * Treats every method parameter in this package as non-null unless it is annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.component;

import com.e1c.annotations.ParametersAreNonnullByDefault;
