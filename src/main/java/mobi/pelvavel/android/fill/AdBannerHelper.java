/*
 * Builds one banner AdView into an activity's root layout and keeps it in a static field that
 * HideAdTask, ShowAdTask and FillActivity all read. loadAd must run before hideAd, showAd or any
 * lifecycle call, because they use adView with no null check. hideAd and showAd post their task to
 * the main looper, so they can be called from another thread.
 */
package mobi.pelvavel.android.fill;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerHelper {
    /**
     * Replaced on each loadAd call and null until the first one.
     */
    public static AdView adView;

    public static void hideAd() {
        Handler handler = new Handler(Looper.getMainLooper());

        // hide the ad
        handler.post(new HideAdTask());
    }

    public static void loadAd(Activity activity, RelativeLayout rootLayout, String adUnitId) {
        // create the ad view
        adView = new AdView(activity);

        // set the ad unit id
        adView.setAdUnitId(adUnitId);

        // set the ad size
        adView.setAdSize(AdSize.a);

        // call load ad
        adView.loadAd(new AdRequest.Builder().build());

        // create the bottom aligned layout for the ad
        RelativeLayout bannerLayout = new RelativeLayout(activity);
        // The banner sits bottom-centre inside its own layout, and that layout spans the root's
        // full width.
        RelativeLayout.LayoutParams centerRule = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerRule.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        centerRule.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerLayout.addView(adView, centerRule);
        rootLayout.addView(bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void showAd() {
        Handler handler = new Handler(Looper.getMainLooper());

        // show the ad
        handler.post(new ShowAdTask());
    }
}
