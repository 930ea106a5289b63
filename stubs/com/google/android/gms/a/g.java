// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.a;

/**
 * Told how an app-state call ended.
 */
public interface g {
    void a(int statusCode, int stateKey);
}
