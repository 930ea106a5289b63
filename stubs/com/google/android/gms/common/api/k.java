// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common.api;

/**
 * Receives a result of type T.
 */
public interface k<T> {
    void a(T result);
}
