// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.a;

/**
 * An app-state result: a() is the state key, b() the status (the result itself here), e() the
 * status code.
 */
public class f {
    private final int stateKey;
    private final int statusCode;

    public f(int stateKey, int statusCode) {
        this.stateKey = stateKey;
        this.statusCode = statusCode;
    }

    public int a() {
        return stateKey;
    }

    public f b() {
        return this;
    }

    public int e() {
        return statusCode;
    }
}
