/*
 * Forwards two values read from each f result to the g held in a.
 */
package com.google.android.gms.a;

import com.google.android.gms.common.api.k;

class b implements k<f> {
    g a;

    @Override
    public void a(f stateResult) {
        a.a(stateResult.b().e(), stateResult.a());
    }
}
