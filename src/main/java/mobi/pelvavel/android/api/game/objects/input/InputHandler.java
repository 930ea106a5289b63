/*
 * Tracks held keys in a set: key-down adds the code and key-up removes it, so repeated downs of a
 * held key change nothing.
 */
package mobi.pelvavel.android.api.game.objects.input;

import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import mobi.pelvavel.android.api.game.GameView;
import mobi.pelvavel.android.api.game.b.KeyListener;

/**
 * Every game view's first key listener: keeps the key codes held down.
 */
public class InputHandler implements KeyListener {
	public final Set<Integer> pressed = new HashSet<Integer>();

	@Override
	public void onKeyDown(GameView gameView, KeyEvent event) {
		pressed.add(event.getKeyCode());
	}

	@Override
	public void onKeyUp(GameView gameView, KeyEvent event) {
		pressed.remove(event.getKeyCode());
	}
}
