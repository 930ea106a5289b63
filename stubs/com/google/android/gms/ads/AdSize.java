// Stand-in for the Google Play services ads library, not the real thing: only what this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * The banner size, 320 x 50 dp.
     */
    public static final AdSize a = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
