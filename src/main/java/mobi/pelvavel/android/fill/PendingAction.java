/*
 * Play Games request queued in FillActivity.pendingAction; NOTHING means none.
 */
package mobi.pelvavel.android.fill;

public enum PendingAction {
    NOTHING, LEADERBOARD, ACHIEVEMENT, SCORE
}
