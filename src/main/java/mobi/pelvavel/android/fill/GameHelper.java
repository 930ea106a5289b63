/*
 * Holds the activity, the listener and one GamesClient; setup must run before onStart, onStop and
 * beginSignIn, since they call the client directly, and the client's success and failure callbacks
 * are bound to this helper's private handlers.
 */
package mobi.pelvavel.android.fill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

/**
 * Joins the activity to the Play Games client. It connects on start and on beginSignIn; when the
 * sign-in ends, the listener hears handlePendingAction on success and resetPendingAction on
 * failure.
 */
public class GameHelper {
    private Activity activity;
    private PendingActionListener listener;
    private GamesClient gamesClient;
    private boolean debugLog;
    /**
     * Used only when enableDebugLog has not set a tag.
     */
    private String debugTag = "GameHelper";

    public GameHelper(Activity activity) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled, String tag) {
        debugLog = enabled;
        debugTag = tag;
    }

    /**
     * Builds the games client. Only the games client exists here, so clients (1 for games) picks
     * nothing else.
     */
    public void setup(PendingActionListener listener, int clients, String... scopes) {
        // Stored before the client is built, so a callback never finds it unset.
        this.listener = listener;
        gamesClient = new GamesClient(activity, this::onSignInSucceeded, this::onSignInFailed, scopes);
    }

    public void onStart(Activity activity) {
        // Only getContext sees this activity; the client was built with the one current at setup.
        this.activity = activity;
        gamesClient.a();
    }

    public void onStop() {
        gamesClient.c();
    }

    /**
     * The client here signs in without a resolution screen, so no result is awaited.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        debugLog("onActivityResult " + requestCode + ", " + resultCode);
    }

    public boolean isSignedIn() {
        // False before setup; afterwards the client's b decides.
        return gamesClient != null && gamesClient.b();
    }

    public void beginSignIn() {
        gamesClient.a();
    }

    public Context getContext() {
        return activity;
    }

    public GamesClient getGamesClient() {
        return gamesClient;
    }

    private void onSignInSucceeded() {
        debugLog("sign-in succeeded");
        listener.handlePendingAction();
    }

    private void onSignInFailed() {
        debugLog("sign-in failed");
        listener.resetPendingAction();
    }

    private void debugLog(String message) {
        // Messages are dropped unless enableDebugLog turned logging on.
        if (debugLog) {
            Log.d(debugTag, message);
        }
    }
}
