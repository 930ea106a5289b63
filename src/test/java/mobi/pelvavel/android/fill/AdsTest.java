/*
 * Plays FillActivity far enough to see the static AdBannerHelper.adView carry a request and the
 * unit id from resources. It hides in the play scene (20) and the tutorial (50) and comes back
 * after a back press. Its pause, resume and destroy flags follow the activity's lifecycle.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** The banner loads, hides in play and the tutorial, and follows the activity. */
public class AdsTest extends GameTestBase {
    @Test
    public void theBannerLoadsHidesInPlayAndTheTutorialAndFollowsTheActivity() {
        start(false);
        AdView ad = AdBannerHelper.adView;
        assertNotNull(ad.request);
        assertEquals(activity.getString(R.string.ad_unit_id), ad.adUnitId);
        assertEquals(View.VISIBLE, ad.getVisibility());
        tap(button("Play"));
        // Scene 20 is the game; the extra run gives the loop time to hide the banner.
        waitFor("the game", () -> scene() == 20);
        run(20);
        assertEquals(View.GONE, ad.getVisibility());
        back();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.resumed);

        back();
        tap(button("How to play"));
        // Scene 50 is the tutorial.
        waitFor("the tutorial", () -> scene() == 50);
        run(20);
        assertEquals(View.GONE, ad.getVisibility());
        back();
        assertEquals(View.VISIBLE, ad.getVisibility());

        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertTrue(ad.resumed);
        controller.pause().stop().destroy();
        // controller is set to null so the base class's closeApp does not destroy the activity a
        // second time.
        controller = null;
        assertTrue(ad.destroyed);
    }
}
