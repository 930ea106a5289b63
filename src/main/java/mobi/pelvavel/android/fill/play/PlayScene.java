/*
 * Holds the state of one game (grid, move count, chain and score) and turns moves into levels,
 * points and achievements. Moves arrive through onMove, which scores non-locked ones through
 * onBlockCleared, and onDrag pushes the grid forward. TickUpdater is attached only between
 * onResume and onPause; it removes full rows, sets the drop speed and calls endGame. endGame
 * records and submits the result, stores the cleared-block count, resets and replaces the scene
 * with scene 40. The LevelScene held as scene 19 shows this state, and its easers are triggered
 * from here.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.AdBannerHelper;
import mobi.pelvavel.android.fill.FillActivity;
import mobi.pelvavel.android.fill.PlayGamesActions;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Leaderboard;
import mobi.pelvavel.android.fill.FillPreferences;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.FloatEaser;

public class PlayScene extends Scene {

	/**
	 * Copied into baseDropSpeed and dropSpeedStep in onCreate, so a change applies only when the
	 * scene is next created.
	 */
	public static float riseSpeed = 0.003f;
	public static float riseStep = 0.00125f;
	
	/**
	 * The gap between entries starts at 100 and grows by 10*n after entry n, giving 100, 200, 310,
	 * 440, 600 for the first five.
	 */
	public static int[] levelThresholds = buildThresholds();
	// Cumulative move counts at which each level ends
	private static int[] buildThresholds() {
		int t = 100;
		final int[] thresholds = new int[1000];
		int t0 = 0;
		for (int i = 0; i < thresholds.length; i++) {
			thresholds[i] = t0 + t;
			t0 = thresholds[i];
			t += 10*i;
		}
		return thresholds;
	}
	public float dropSpeed(Grid grid) {
		// Speed rises once per whole level. Since levels start at 1, the first level already runs
		// at base plus one step: 0.003 + 0.00125 = 0.00425 with the default statics.
		return baseDropSpeed + dropSpeedStep*(int)Math.floor(getLevel());
	}
	
	public Grid grid;
	public float baseDropSpeed, dropSpeedStep;
	/**
	 * moves counts every move and drives the level; blockHits counts only moves that scored.
	 */
	public int moves, blockHits;
	public int chain, score;
	/**
	 * When set, onDrag measures the drag with the y direction flipped.
	 */
	protected boolean reversed = false;
	public float maxMultiplier = 0f;
	/**
	 * Counts cleared blocks across games: reset loads it from FillPreferences and endGame saves it
	 * back, so the thresholds in onBlockCleared are checked against lifetime totals.
	 */
	private int clearedBlocks;
	/**
	 * Set by reset and cleared by onCreate. While it is set, moves score nothing, drags do not
	 * advance the grid and TickUpdater does nothing.
	 */
	public boolean idle = true;
	private LevelScene levelScene;
	private ObjectListener updater = new TickUpdater(this);
	
	/**
	 * Protected so a subclass can build a different grid. onCreate calls it before building
	 * bitmaps sized from grid.width and grid.height.
	 */
	protected void createGrid(float viewWidth, float viewHeight) {
		grid = Grid.create(viewWidth, viewHeight, false, false);
	}
	public void addChain(int amount) {
		chain += amount;
		// Each chain step adds 0.1 to the multiplier, so the 5x, 10x and 15x achievements are
		// reached at chains of 40, 90 and 140 and are requested again on every later call.
		final float multiplier = getMultiplier();
		// Triggers the multiplier label's FloatEaser in mode 1; penalize sets mode 2 on the same
		// easer.
		FloatEaser.pool.find(((LevelScene)scenes.get(19)).multiplierLabel).mode = 1;
		if (multiplier > maxMultiplier) {
			maxMultiplier = multiplier;
		}
		if (multiplier >= 5) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_5x_chain_multiplier);
		}
		if (multiplier >= 10) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_10x_chain_multiplier);
		}
		if (multiplier >= 15) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_15x_chain_multiplier);
		}
	}
	public void onDrag(PhysicsState state, float timeDelta) {
		// Only movement in one direction counts: with reversed unset, a drag toward larger y gives
		// a positive delta, and any negative delta is dropped.
		float delta = state.posY-state.previousY;
		if (reversed) {
			delta = state.previousY-state.posY;
		}
		if (delta < 0) {
			return;
		}
		// The grid advances by 1% of the drag distance, and only while playing and while
		// gridView.path is empty, so a drag of 50 moves it by 0.5.
		if (grid != null && !idle && levelScene.gridView.path.size() == 0) {
			grid.advance(delta * 0.01f);
		}
	}
	@Override
	protected void onCreate(GameWorld world) {
		// Speeds are copied from the statics each time the scene is created.
		baseDropSpeed = riseSpeed;
		dropSpeedStep = riseStep;
		createGrid(world.stage.width, world.stage.height);
		PieceBitmaps.buildBitmaps(world, grid.width, grid.height);
		SoundManager.reset();
		idle = false;
		// Cached for onDrag, which reads its gridView path.
		levelScene = (LevelScene) scenes.get(19);
	}
	public void onMove(BlockEvent blockEvent) {
		// The level is sampled before the move is counted so a whole-level change can be detected.
		// Going from 99 to 100 moves takes the level from 1.99 to 2.0 and plays the cymbal.
		final int l = (int)getLevel();
		moves++;
		if ((int)getLevel() != l) {
			SoundManager.play(R.raw.cymbal);
			FloatEaser.pool.find(((LevelScene)scenes.get(19)).levelLabel).mode = 1;
		}
		// The whip sound plays once every grid.width moves.
		if (moves % grid.width == 0) {
			SoundManager.play(R.raw.whip);
		}
		// Moves carrying C_LOCKED, and moves made while idle, score nothing.
		if (!Grid.hasFlag(Grid.C_LOCKED, blockEvent.flags) && !idle) {
			blockHits++;
			onBlockCleared(blockEvent);
		}
	}
	// Whole part is the level, fractional part the progress towards the next one
	public float getLevel() {
		// Scans for the first threshold above moves. i ends as the level minus one, and the span
		// from the previous threshold (0 at first) to that one gives the fraction. With 150 moves,
		// i is 1 and the result is 2 + 50/100 = 2.5.
		float lFrom = 0, lTo = 0;
		int i = 0;
		for (;i < levelThresholds.length; i++) {
			if (levelThresholds[i] > moves) {
				lTo = levelThresholds[i];
				break;
			} else {
				lFrom = levelThresholds[i];
			}
		}
		return i + 1 + (moves - lFrom) / (lTo - lFrom);
	}
	@Override
	public void onResume(GameWorld world) {
		// After a reset idle is set, so the layer's sprites are cleared and the scene is entered
		// again before the display scene resumes.
		if (idle) {
			world.layers.get(sceneId).clearSprites();
			enter(world, sceneId);
		}
		scenes.get(19).onResume(world);
		factories.bindLevel(world, sceneId);
		world.layers.get(sceneId).updateAll();
		paused = 0;
		// The tick listener is added here and removed in onPause, so TickUpdater runs only
		// between the two.
		world.cameras.add(updater);
		AdBannerHelper.hideAd();
	}
	protected void onBlockCleared(BlockEvent event) {
		final int level = (int) getLevel();
		// Points per cleared block grow with the square of the whole level and scale by the
		// multiplier, then are truncated. At level 4 with a chain of 10 that gives (10 + 9) * 2.0
		// = 38.
		final int deltaPoints = (int) ((10+Math.pow(level-1, 2))*getMultiplier());
		score += deltaPoints;
		// The count carries over from earlier games, so every threshold already reached is
		// requested again on each clear.
		clearedBlocks++;
		if (clearedBlocks >= 100) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_clear_out_100_blocks);
		}
		if (clearedBlocks >= 1000) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_clear_out_1000_blocks);
		}
		if (clearedBlocks >= 5000) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_clear_out_5000_blocks);
		}
		if (clearedBlocks >= 10000) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_clear_out_10000_blocks);
		}
		if (clearedBlocks >= 25000) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_clear_out_25000_blocks);
		}
		
		@SuppressWarnings("unchecked")
		final SpriteBody<TextShape> popup = (SpriteBody<TextShape>) BlockGame.instance.blockScreen.spawn(event.posX, event.posY);
		popup.drawable.textSize = World.shorterSide*0.06f;
		popup.drawable.textAlign = 1;
		popup.drawable.verticalAlign = 1;
		popup.drawable.text.clear();
		popup.drawable.text.append('+');
		popup.drawable.text.append(deltaPoints);
		
		// Level achievements use the whole level sampled at the start of this method.
		if (level >= 10) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_level_10);
		}
		if (level >= 15) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_level_15);
		}
		if (level >= 20) {
			PlayGamesActions.unlockAchievement(FillActivity.gameHelper, R.string.achievement_reach_level_20);
		}
	}
	public float getMultiplier() {
		// A chain of 0 gives 1.0, and a chain of 10 gives 2.0.
		return 1+(chain*0.1f);
	}
	@Override
	public void onPause(GameWorld world) {
		super.onPause(world);
		scenes.get(19).onPause(world);
		// Removing the listener stops TickUpdater, so while paused the grid neither removes rows
		// nor ends the game.
		world.cameras.remove(updater);
		AdBannerHelper.showAd();
	}
	
	public void penalize() {
		// One penalty removes ten chain steps, a full 1.0 off the multiplier, and the chain never
		// drops below 0.
		chain -= 10;
		if (chain < 0) {
			chain = 0;
		}
		FloatEaser.pool.find(((LevelScene)scenes.get(19)).multiplierLabel).mode = 2;
	}
	public void reset() {
	    moves = 0;
	    blockHits = 0;
	    score = 0;
	    chain = 0;
	    maxMultiplier = 0f;
	    if (grid != null) {
	    	grid.clear();
	    }
	    idle = true;
	    // Reloaded from preferences, so the count must be saved before this call; endGame does
	    // that just before calling here.
	    clearedBlocks = FillPreferences.INSTANCE.getGameBlock();
	}
	public void endGame(GameWorld world) {
		// The result is recorded before reset zeroes it. Level and multiplier are sent multiplied
		// by ten and truncated, so a level of 2.57 is sent as 25 and a multiplier of 2.0 as 20.
		Leaderboard.addEntry(score, getLevel(), maxMultiplier);
		PlayGamesActions.submitScore(FillActivity.gameHelper, R.string.leaderboard_top_high_score, score);
		PlayGamesActions.submitScore(FillActivity.gameHelper, R.string.leaderboard_top_high_level, (long)(getLevel()*10));
		PlayGamesActions.submitScore(FillActivity.gameHelper, R.string.leaderboard_top_chains_multiplier, (long)(maxMultiplier*10));
		FillPreferences.INSTANCE.setGameBlock(clearedBlocks);
		reset();
		replace(world, 40);
	}
	public void goToMenu(GameWorld world) {
		Scene.replace(world, 30);
	}
}
