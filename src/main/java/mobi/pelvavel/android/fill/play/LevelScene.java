/*
 * Builds the display drawn over play: the grid outline, a progress bar, and the level, score and
 * multiplier labels. Each element gets a Behavior that reads the PlayScene held as scene 20 on
 * every update. The two labels that animate also get a FloatEaser, which PlayScene later finds
 * through FloatEaser.pool and triggers.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.BarBody;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.tile.DragSelector;
import mobi.pelvavel.android.fill.tile.FloatEaser;

public class LevelScene extends Scene {
	
	public SpriteBody<TextShape> multiplierLabel;
	public SpriteBody<TextShape> scoreLabel;
	public SpriteBody<TextShape> levelLabel;
	public DragSelector gridView;
	
	@Override
	protected void onCreate(GameWorld world) {
		// PlayScene must already have been created, because the outline is built from its grid.
		final PlayScene play = (PlayScene)scenes.get(20);
		gridView = BlockGame.instance.outlineScreen.createOutline(play.grid);
		// The bar's max is 1 because ProgressUpdater sets its target to the fractional part of the
		// level.
		final BarBody progressBar = BlockGame.instance.barFactory.spawnScaled(0.5f, 0f, 1f, 0.03f);
		progressBar.targetValue = 0;
		progressBar.maxValue = 1;
		progressBar.behaviors.add(new ProgressUpdater(this, play));
		// Pooling is switched off only while these labels are made and is switched back on at the
		// end, so later labels from this factory use the pool again.
		BlockGame.instance.effectFactory.usePool = false;
		levelLabel = BlockGame.instance.effectFactory.createLabel(world.stage.width*0.01f, world.stage.height*0.01f, 0, 0, 0.075f*world.stage.width, "level");
		levelLabel.behaviors.add(new LevelLabelUpdater(this, play));
		scoreLabel = BlockGame.instance.effectFactory.createLabel(world.stage.width*0.99f, world.stage.height*0.01f, 2, 0, 0.075f*world.stage.width, "");
		scoreLabel.behaviors.add(new ScoreLabelUpdater(this, play));
		// The score label's size is computed now so its height can place the multiplier label just
		// below it, with a gap of 1% of the stage height.
		scoreLabel.drawable.updateSize();
		multiplierLabel = BlockGame.instance.effectFactory.createLabel(world.stage.width*0.99f, PhasedBehavior.finder.find(scoreLabel).startY + scoreLabel.drawable.height + world.stage.height*0.01f, 2, 0, 0.075f*world.stage.width, "");
		multiplierLabel.behaviors.add(new MultiplierLabelUpdater(this, play));
		final FloatEaser scoreMultiplierEffects = new FloatEaser();
		// Easer targets scale with stage width: at a width of 800 the base is 60 (the label's own
		// text size), the upper 70 and the lower 40.
		scoreMultiplierEffects.baseTarget = 0.075f*world.stage.width;
		scoreMultiplierEffects.upperTarget = 0.0875f*world.stage.width;
		scoreMultiplierEffects.lowerTarget = 0.05f*world.stage.width;
		multiplierLabel.behaviors.add(scoreMultiplierEffects);
		final FloatEaser levelEffect = new FloatEaser();
		levelEffect.baseTarget = 0.075f*world.stage.width;
		levelEffect.upperTarget = 0.0875f*world.stage.width;
		levelEffect.lowerTarget = 0.05f*world.stage.width;
		levelLabel.behaviors.add(levelEffect);
		BlockGame.instance.effectFactory.usePool = true;
	}
}
