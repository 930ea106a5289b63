// Stand-in for the Google Play services library, not the real thing: it signs in to nothing. A
// connect succeeds unless a test sets refuse, and the callback comes later on the main thread.
package com.google.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class fo {
    /**
     * Set by a test to make every connect fail.
     */
    public static boolean refuse;

    private final c connectedListener;
    private final d failedListener;
    private boolean connecting;
    private boolean connected;

    public fo(Context context, c connectedListener, d failedListener, String accountName,
            String[] scopes) {
        // This stub never uses the context, account name or scopes, while the real client signs in
        // with that account and asks for those scopes.
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    /**
     * connect
     */
    public void d() {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = !refuse;
                if (connected) {
                    connectedListener.a();
                } else {
                    failedListener.a();
                }
            }
        });
    }

    /**
     * isConnected
     */
    public boolean e() {
        return connected;
    }

    /**
     * disconnect
     */
    public void g() {
        connecting = false;
        connected = false;
    }
}
