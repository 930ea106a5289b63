/*
 * Static constants: a key made by e, the App State OAuth scope, and an a built from both.
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.h;
import com.google.android.gms.internal.fo;

public final class d {
    static final com.google.android.gms.common.api.b<fo> a = new e();
    /**
     * OAuth scope for App State.
     */
    public static final h b = new h("https://www.googleapis.com/auth/appstate");

    public static final com.google.android.gms.common.api.a c = new com.google.android.gms.common.api.a(d.a, d.b);
}
