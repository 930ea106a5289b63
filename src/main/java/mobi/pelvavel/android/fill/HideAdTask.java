/*
 * Posted by hideAd; removes the banner from layout, then calls b().
 */
package mobi.pelvavel.android.fill;

import android.view.View;

class HideAdTask implements Runnable {
    @Override
    public void run() {
        AdBannerHelper.adView.setVisibility(View.GONE);
        AdBannerHelper.adView.b();
    }
}
