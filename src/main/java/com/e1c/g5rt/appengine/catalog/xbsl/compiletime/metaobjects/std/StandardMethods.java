/*
 * Holds the shared Presentation member definition, which carries an additional Full name beside
 * its own.
 */
package com.e1c.g5rt.appengine.catalog.xbsl.compiletime.metaobjects.std;

import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.xbsl.api.proxy.MemberDefinition;

public final class StandardMethods
{
    public static final MemberDefinition PRESENTATION =
            MemberDefinition.of("Presentation", "Представление", new Name("Full", "Полное"));
}
