/*
 * FillActivity implements it to run or drop FillActivity.pendingAction.
 */
package mobi.pelvavel.android.fill;

public interface PendingActionListener {
    void resetPendingAction();

    void handlePendingAction();
}
