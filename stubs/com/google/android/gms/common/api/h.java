// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common.api;

/**
 * An OAuth scope.
 */
public final class h {
    final String a;

    public h(String scopeUri) {
        a = scopeUri;
    }
}
