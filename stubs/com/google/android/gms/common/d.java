// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common;

/**
 * Told when a client could not connect.
 */
public interface d {
    void a();
}
