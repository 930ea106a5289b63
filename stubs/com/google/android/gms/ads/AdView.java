// Stand-in for the Google Play services ads library, not the real thing: it shows no ad, it only
// keeps what it was asked to do so a run or a test can read it back.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View in this stub, where the real AdView is a ViewGroup that holds the ad's own child
 * views.
 */
public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    /**
     * The last request given to loadAd; null until the first one.
     */
    public AdRequest request;
    public boolean paused;
    public boolean resumed;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This stub only keeps the request and shows nothing, while the real AdView fetches an ad over
     * the network and displays it.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * destroy
     */
    public void a() {
        destroyed = true;
    }

    /**
     * pause
     */
    public void b() {
        paused = true;
        resumed = false;
    }

    /**
     * resume
     */
    public void c() {
        paused = false;
        resumed = true;
    }

    /**
     * Takes the banner's size, so the banner stays a strip and does not fill its parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.widthDp * density), widthMeasureSpec),
                resolveSize((int) (adSize.heightDp * density), heightMeasureSpec));
    }
}
