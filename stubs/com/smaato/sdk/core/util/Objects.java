/*
 * Action runs only for a non-null object.
 */
package com.smaato.sdk.core.util;

import java.util.function.Consumer;

/** Stand-in for Smaato's Objects helper. */
public final class Objects
{
    public static <T> void onNotNull(T object, Consumer<T> action)
    {
        if (object != null) action.accept(object);
    }
}
