// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.internal;

import android.content.Context;

/**
 * Collects the scopes that the next ki is built with.
 */
public class kj {
    private String[] scopes = new String[0];

    public kj(Context context) {
    }

    public void a(String... scopes) {
        this.scopes = scopes;
    }

    public String[] a() {
        return scopes;
    }
}
