// Stand-in for the Google Play services library, not the real thing: the client behind the
// deprecated gms.c wrapper, which signs in just as fo does (fo.refuse makes it fail).
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class ki extends fo {
    public ki(Context context, c connectedListener, d failedListener, String[] scopes) {
        super(context, connectedListener, failedListener, null, scopes);
    }
}
