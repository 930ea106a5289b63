// Stand-in for the Google Play services games library, not the real thing: it talks to no server.
// It signs in through fo (so fo.refuse makes it fail) and keeps what it was sent so a run or a test
// can read it back.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.b;
import com.google.android.gms.common.c;
import com.google.android.gms.common.d;
import com.google.android.gms.internal.fo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GamesClient implements b {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /**
     * Achievement ids in the order b(String) unlocked them.
     */
    public final List<String> unlocked = new ArrayList<String>();
    /**
     * The last score a(String, long) submitted to each leaderboard id.
     */
    public final Map<String, Long> scores = new LinkedHashMap<String, Long>();

    private final fo a;

    public GamesClient(Context context, c connectedListener, d failedListener, String... scopes) {
        a = new fo(context, connectedListener, failedListener, null, scopes);
    }

    public void a() {
        a.d();
    }

    public boolean b() {
        return a.e();
    }

    public void c() {
        a.g();
    }

    /**
     * The leaderboards screen.
     */
    public Intent d() {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }

    /**
     * The achievements screen.
     */
    public Intent e() {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    /**
     * The screen of one leaderboard.
     */
    public Intent a(String leaderboardId) {
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    /**
     * Unlocks an achievement.
     */
    public void b(String achievementId) {
        // This stub only records the id, even when the client is not connected, while the real
        // client sends the unlock to the games service and throws if not connected.
        unlocked.add(achievementId);
    }

    /**
     * Submits a score.
     */
    public void a(String leaderboardId, long score) {
        // This stub keeps only the last score for each leaderboard, higher or lower, while the
        // real client sends every score to the games service.
        scores.put(leaderboardId, score);
    }
}
