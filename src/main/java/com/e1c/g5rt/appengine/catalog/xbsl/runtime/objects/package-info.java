/**
 * Parameters in this package are non-null unless marked Nullable.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appengine.catalog.xbsl.runtime.objects;

import com.e1c.annotations.ParametersAreNonnullByDefault;
