// Stand-in for the 1C:Element platform.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

/**
 * Makes a message list: each method gives its {@link RuString} text, filled with the call's arguments.
 */
public final class LocalizableFactory
{
    public static <T> T create(Class<T> messages)
    {
        return messages.cast(Proxy.newProxyInstance(messages.getClassLoader(), new Class<?>[] { messages },
            (proxy, method, args) -> MessageFormat.format(method.getAnnotation(RuString.class).value(), args)));
    }
}
