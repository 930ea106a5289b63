package mobi.pelvavel.android.fill;

import android.view.View;

/**
 * Posted by showAd; makes the banner visible again, then calls c().
 */
class ShowAdTask implements Runnable {
    @Override
    public void run() {
        AdBannerHelper.adView.setVisibility(View.VISIBLE);
        AdBannerHelper.adView.c();
    }
}
