// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common.api;

/**
 * An API: its client builder and the scopes it needs.
 */
public final class a {
    final b<?> a;
    final h[] b;

    public a(b<?> builder, h... scopes) {
        a = builder;
        b = scopes;
    }
}
