/*
 * Builds the end-of-game screen once, in onCreate: a title, one row per sorted leaderboard entry
 * plus a "now" row for the latest entry, a random tip and buttons. Tip index 0 or 1 also adds a
 * rate or video button, while the retry and top-score buttons are always added. Taps are handled
 * by this package's TargetListener classes, each of which is given this screen.
 */
package mobi.pelvavel.android.fill.gameover;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.util.RandomUtil;
import mobi.pelvavel.android.api.game.util.MutableString;
import mobi.pelvavel.android.fill.FillActivity;
import mobi.pelvavel.android.fill.FillGame;
import mobi.pelvavel.android.fill.model.Leaderboard;
import mobi.pelvavel.android.fill.model.ScoreEntry;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

public class GameOverScreen extends Scene {

	@Override
	protected void onCreate(GameWorld world) {
		BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.1f, 1, 1, 0.120000005f, "game over");
		// Each entry i gets a row at y 0.2 + 0.05*i, so the third entry (i = 2) sits at 0.3.
		// RANK_LABELS is indexed per entry, so it needs at least as many labels as sortedEntries
		// returns.
		final ArrayList<ScoreEntry> entries = Leaderboard.sortedEntries();
		for (int i = 0, l = entries.size(); i < l; i++) {
			final ScoreEntry entry = entries.get(i);
			final float startY = 0.2f + 0.05f*i;
			BlockGame.instance.effectFactory.createScaledLabel(0.15f, startY, 2, 1, 0.05f, Leaderboard.RANK_LABELS[i]);
			BlockGame.instance.effectFactory.createScaledLabel(0.15f + 0.4f, startY, 2, 1, 0.05f, String.valueOf(entry.points));
			// A fresh MutableString per row builds the "lv" text for the level column, which sits
			// 0.2 to the right of the points column.
			final MutableString builder = new MutableString();
			builder.append("lv");
			builder.append(entry.level, 1);
			BlockGame.instance.effectFactory.createScaledLabel(0.15f + 0.4f + 0.2f, startY, 0, 1, 0.05f, builder.toString());
		}
		// The latest game's row appears only when Leaderboard.lastEntry is set, at a fixed y of
		// 0.35 in the same three columns.
		if (Leaderboard.lastEntry != null) {
			final float startY = 0.2f + 0.15f;
			BlockGame.instance.effectFactory.createScaledLabel(0.15f, startY, 2, 1, 0.05f, "now");
			BlockGame.instance.effectFactory.createScaledLabel(0.15f + 0.4f, startY, 2, 1, 0.05f, String.valueOf(Leaderboard.lastEntry.points));
			final MutableString b = new MutableString();
			b.append("lv");
			b.append(Leaderboard.lastEntry.level, 1);
			BlockGame.instance.effectFactory.createScaledLabel(0.15f + 0.4f + 0.2f, startY, 0, 1, 0.05f, b.toString());
		}
		// The tip index also picks the optional button below: 0 adds the rate button, 1 adds the
		// video button, and any other index adds none.
		final int index = RandomUtil.between(0, FillGame.tips.length-1);
		BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.5f, 1, 1, 0.075f, FillGame.tips[index]);
		if (index == 0) {
			final Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.6f, 0.2f, 0.35f, 0.35f, 0.15f, "Rate it", 0.05f);
			BlockGame.instance.shapeScreen.setColor(button, PieceBitmaps.baseColors[1]);
			button.targetListeners.add(new RateAction(this));
		} else if (index == 1) {
			final Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.6f, 0.2f, 0.35f, 0.375f, 0.15f, "Watch this", 0.05f);
			BlockGame.instance.shapeScreen.setColor(button, PieceBitmaps.baseColors[8]);
			button.targetListeners.add(new WatchVideoAction(this));
		}
		// The retry and top-score buttons share y 0.8, at x 0.25 and 0.75.
		final Button tryAgainButton = BlockGame.instance.shapeScreen.createLabeledShape(0.25f, 0.8f, 0.2f, 0.35f, 0.4f, 0.2f, "Try\nagain", 0.075f);
		BlockGame.instance.shapeScreen.setColor(tryAgainButton, PieceBitmaps.lightColors[2]);
		tryAgainButton.targetListeners.add(new RetryAction(this));
		final Button topScoreButton = BlockGame.instance.shapeScreen.createLabeledShape(0.75f, 0.8f, 0.2f, 0.65f, 0.4f, 0.2f, "Top\nscore", 0.075f);
		BlockGame.instance.shapeScreen.setColor(topScoreButton, PieceBitmaps.lightColors[3]);
		// TopScoreAction is given the button itself so it can rewrite this label when tapped.
		topScoreButton.targetListeners.add(new TopScoreAction(this, topScoreButton));
		// While signed out, the score tryAgainButton offers to submit instead. TopScoreAction switches the
		// text back when it is tapped.
		if (!FillActivity.gameHelper.isSignedIn()) {
			topScoreButton.drawable.text.setText("Submit\nscore");
		}
	}
}
