/*
 * Calls invalidate on the given view when run, so it can be posted to a Handler.
 */
package mobi.pelvavel.android.api.game;

class InvalidateTask implements Runnable{
    final GameView v;

    InvalidateTask(GameView v) {
        this.v = v;
    }

    @Override
    public void run() {
        v.invalidate();
    }
}
