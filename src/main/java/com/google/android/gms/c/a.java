/*
 * Forwards each call to the ki it was built with: a runs d, b returns e's result, c runs g; it
 * keeps no state of its own.
 */
package com.google.android.gms.c;

import com.google.android.gms.internal.ki;

@Deprecated
public class a implements com.google.android.gms.common.b {
    final ki a;

    /**
     * Keeps the given ki as is; every method below forwards to it.
     */
    a(ki client) {
        a = client;
    }

    @Deprecated
    public void a() {
        a.d();
    }

    @Deprecated
    public boolean b() {
        return a.e();
    }

    @Deprecated
    public void c() {
        a.g();
    }
}
