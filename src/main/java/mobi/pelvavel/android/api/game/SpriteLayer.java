/*
 * Holds the bodies drawn on one layer of a GameWorld and guards the list with its own monitor.
 * load must run first: it sets the world and creates the list, filling it with the world's objects
 * whose layerId matches. drawAll hands each body to GameObjectRenderer with the world's stage.
 * updateAll and releaseAll forward bodies to their PhasedBehavior's enter or leave, and removal
 * clears a body's attached flag.
 */
package mobi.pelvavel.android.api.game;

import android.graphics.Canvas;

import java.util.ArrayList;

import mobi.pelvavel.android.api.graphics.GameObjectRenderer;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;

public class SpriteLayer {
    public transient ArrayList<Body> sprites;
    public int layerId;

    private transient GameWorld engine;

    private void drawSprite(Canvas c, Body source) {
        GameObjectRenderer.drawGameObject(this.engine.stage, c, source);
    }

    public void clearSprites() {
        synchronized (sprites) {
            // Bodies are detached before the list is emptied.
            for(int i = 0, j = sprites.size(); i < j; i++) sprites.get(i).attached = false;
            sprites.clear();
        }
    }

    public void drawAll(Canvas c) {
        synchronized (sprites) {
            for (int i = 0; i < sprites.size(); i++) {
                drawSprite(c, sprites.get(i));
            }
        }
    }

    public void load(GameWorld engine) {
        this.engine = engine;
        // Each call replaces the list, dropping bodies added earlier.
        sprites = new ArrayList<>();
        synchronized (sprites) {
            for(int i = 0, j = engine.objects.size(); i < j; i++) {
                if (engine.objects.get(i).layerId == layerId) {
                    addSprite(engine.objects.get(i));
                }
            }
        }
    }

    public void addSprite(Body sprite) {
        synchronized (sprites) {
            this.sprites.add(sprite);
            // The body's layerId is overwritten with this layer's.
            sprite.layerId = this.layerId;
        }
    }

    public void updateAll() {
        synchronized (sprites) {
            for (int i = 0, j = sprites.size(); i < j; i++) {
                Body b = sprites.get(i);
                // Only bodies known to PhasedBehavior.finder are touched; the others are left as
                // they are.
                if (PhasedBehavior.finder.contains(b)) {
                    PhasedBehavior.finder.find(b).enter(b);
                }
            }
        }
    }


    public void removeSprite(Body sprite) {
        if (sprite != null)
            synchronized (sprites) {
                this.sprites.remove(sprite);
                sprite.attached = false;
            }
    }

    public void releaseAll() {
        synchronized (sprites) {
            for (int i = 0, j = sprites.size(); i < j; i++) {
                Body b = sprites.get(i);
                // Bodies with a phased behavior are handed to leave, while the others are only
                // detached; none are removed from the list.
                if (PhasedBehavior.finder.contains(b)) {
                    PhasedBehavior.finder.find(b).leave(b);
                } else {
                    b.attached = false;
                }
            }
        }
    }
}
