/*
 * Hosts a game screen: onCreate asks the subclass for a view, puts it in a RelativeLayout that
 * fills the parent, and adds that layout as content. The lifecycle callbacks update shared state.
 * Pause and resume mark the activity in ActivityTracker and pause or resume the view, destroy
 * closes every channel of the shared Bluetooth connection, and configuration changes set the
 * world's orientation.
 */
package mobi.pelvavel.android.api.game;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import mobi.pelvavel.android.api.app.ActivityTracker;
import mobi.pelvavel.android.api.network.bluetooth.BluetoothConnection;

public abstract class GameActivity extends Activity {
	public RelativeLayout rootLayout;
	protected GameView view;
	/**
	 * Called once in onCreate before the layout is built; onPause and onResume call the returned
	 * view, so it must not be null.
	 */
	protected abstract GameView createView();
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Landscape maps to 0 and portrait to 90; any other orientation leaves the world's setting
        // as it was.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	World.setOrientation(0);
        }
        else if(orientation == Configuration.ORIENTATION_PORTRAIT) {
        	World.setOrientation(90);
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = createView();
		rootLayout = new RelativeLayout(this);
		final ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		rootLayout.addView(view, rlp);
		final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		addContentView(rootLayout, lp);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		BluetoothConnection.instance.closeAll();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.setActive(this, false);
		view.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.setActive(this, true);
		view.resume();
	}
}
