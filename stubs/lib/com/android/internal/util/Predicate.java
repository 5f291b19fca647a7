/*
 * Stand-in for the Android platform's hidden com.android.internal.util.Predicate, which Fresco
 * 0.9.0 calls and which Android SDK 35 (the Robolectric host) no longer has.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
