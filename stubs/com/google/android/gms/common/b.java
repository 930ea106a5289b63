// Stand-in for the Google Play services library, not the real thing: only what this app calls.
package com.google.android.gms.common;

/**
 * A client that signs in to a service.
 */
public interface b {
    /**
     * connect; the client's c or d callback tells how it ended
     */
    void a();

    /**
     * isConnected
     */
    boolean b();

    /**
     * disconnect
     */
    void c();
}
