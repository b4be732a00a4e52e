/**
 * Параметры по умолчанию не могут быть null.
 */
@ParametersAreNonnullByDefault
package com.e1c.g5rt.appengine.catalog.xbsl.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
