package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.internal.ki;
import com.google.android.gms.internal.kj;

@Deprecated
public class b {
    private final Context a;
    private final c b;
    private final d c;
    private final kj d;

    public b(Context context, c connectionCallbacks,
            d connectionFailedListener) {
        a = context;
        b = connectionCallbacks;
        c = connectionFailedListener;
        d = new kj(a);
    }

    /**
     * Each call builds a new ki and a from d.a(), so call a(String...) with the scopes before
     * this.
     */
    public a a() {
        return new a(new ki(a, b, c, d.a()));
    }

    public b a(String... scopes) {
        d.a(scopes);
        return this;
    }
}
