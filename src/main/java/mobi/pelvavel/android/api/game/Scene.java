/*
 * Keeps a static table of scenes by id and a stack of active ids, and drives their lifecycle.
 * push, switchTo and pop pause, stop and resume scenes as the stack changes. Each scene works on
 * the engine layer whose index equals its id. A resume after a pause clears that layer and
 * rebuilds the scene through enter, which binds the level from factories and then calls onCreate.
 */
package mobi.pelvavel.android.api.game;

import java.util.ArrayList;
import java.util.Stack;

import mobi.pelvavel.android.api.game.a.FactoryGroup;

public abstract class Scene {
    /**
     * Ids of active scenes; the top is the current one.
     */
    public final static Stack<Integer> sceneStack = new Stack<>();
    /**
     * Indexed by scene id. setFactories must run first: it appends 100 null slots (ids 0 to 99),
     * and register's set fails on a missing slot.
     */
    public final static ArrayList<Scene> scenes = new ArrayList<>();
    public static FactoryGroup factories;

    protected abstract void onCreate(GameWorld engine);

    /**
     * 1 means the next resume rebuilds the scene; it starts at 1 and onPause sets it back, so
     * every resume after a pause rebuilds.
     */
    public int paused = 1;
    public int sceneId;

    public void onResume(GameWorld engine) {
        // Only when paused is 1 is the layer cleared and the scene rebuilt through enter.
        if (paused == 1) {
            engine.layers.get(sceneId).clearSprites();

            enter(engine, sceneId);
        }
        // Runs on every resume, rebuilt or not.
        engine.layers.get(sceneId).updateAll();

        paused = 0;
    }

    public void onPause(GameWorld engine) {
        engine.layers.get(sceneId).releaseAll();
        paused = 1;
    }

    public void onStop(GameWorld engine) {
        onPause(engine);
    }

    public static Scene current() {
        return sceneStack.isEmpty() ? null : scenes.get(sceneStack.peek());
    }

    public static void register(int id, Scene scene) {
        scenes.set(id, scene);
        scene.sceneId = id;
    }

    public static void setFactories(FactoryGroup factories) {
        Scene.factories = factories;
        for (int i = 0; i < 100; i++) scenes.add(null);
    }

    public static void enter(GameWorld engine, int sceneId) {
        // Needs setFactories first; the id is bound by the factories before the scene's onCreate
        // runs.
        factories.bindLevel(engine, sceneId);
        scenes.get(sceneId).onCreate(engine);
    }

    /**
     * With pause false the old top stays unpaused beneath: stack [2, 5] and push 7 gives [2, 5,
     * 7], with only 7 resumed.
     */
    public static void push(GameWorld engine, int sceneId, boolean pause) {
        if (pause && sceneStack.size() != 0) {
            Scene.pauseScene(engine, sceneStack.peek());
        }
        sceneStack.push(sceneId);
        resumeScene(engine, sceneId);
    }

    public static void resumeScene(GameWorld engine, int sceneId) {
        scenes.get(sceneId).onResume(engine);
    }

    /**
     * Unlike push, pause true also pops: stack [2, 5] and switchTo 7 pauses 5 and leaves [2, 7];
     * with pause false nothing is popped.
     */
    public static void switchTo(GameWorld engine, int sceneId, boolean pause) {
        if (pause && sceneStack.size() != 0) {
            Scene.pauseScene(engine, sceneStack.pop());
        }
        sceneStack.push(sceneId);
        resumeScene(engine, sceneId);
    }

    public static void pauseScene(GameWorld engine, int sceneId) {
        scenes.get(sceneId).onPause(engine);
    }

    public static void stopScene(GameWorld engine, int sceneId) {
        scenes.get(sceneId).onStop(engine);
    }

    public static void pushScene(GameWorld engine, int sceneId) {
        push(engine, sceneId, true);
    }

    /**
     * Stack [2, 5]: 5 is stopped and removed, then 2 is resumed, rebuilt if it was paused. Returns
     * false only on an empty stack.
     */
    public static boolean pop(GameWorld engine) {
        if (sceneStack.size() < 1) return false;

        Scene.stopScene(engine, sceneStack.pop());
        if (sceneStack.size() > 0) {
            Scene.resumeScene(engine, sceneStack.peek());
        }

        return true;
    }

    public static void updateAll(GameWorld engine) {
        for (int i = 0, j = scenes.size(); i < j; i++) {
            Scene s = scenes.get(i);
            // Null slots and paused scenes are skipped.
            if (s != null && s.paused == 0) {
                engine.layers.get(s.sceneId).updateAll();
            }
        }
    }

    public static void replace(GameWorld engine, int sceneId) {
        switchTo(engine, sceneId, true);
    }
}
