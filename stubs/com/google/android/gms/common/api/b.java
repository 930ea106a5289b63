// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common.api;

/**
 * Builds a client of type T; nothing here calls it, so it has no members.
 */
public interface b<T> {
}
