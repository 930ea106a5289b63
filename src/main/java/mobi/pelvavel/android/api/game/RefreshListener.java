package mobi.pelvavel.android.api.game;

import mobi.pelvavel.android.api.game.b.SizeListener;

/**
 * On any resize, calls updateAll on each scene whose paused is 0.
 */
class RefreshListener implements SizeListener {
    final GameView v;

    RefreshListener(GameView v) {
        this.v = v;
    }

    @Override
    public void onResize(int orientation, int previousOrientation) {
        Scene.updateAll(v.engine);
    }
}
