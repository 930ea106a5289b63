/*
 * A deprecated client that builds one fo from its constructor arguments and passes each of its
 * three public calls straight to that fo, returning the fo's result unchanged.
 */
package com.google.android.gms.a;

import android.content.Context;

import com.google.android.gms.internal.fo;

@Deprecated
public final class a implements com.google.android.gms.common.b {
    private final fo a;

    /**
     * Package-private, so only code in this package can create an instance.
     */
    a(Context context, com.google.android.gms.common.c connectedListener,
            com.google.android.gms.common.d connectionFailedListener, String accountName,
            String[] scopes) {
        a = new fo(context, connectedListener, connectionFailedListener, accountName, scopes);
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
