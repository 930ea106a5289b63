/*
 * Android view that shows a GameWorld and turns input into game calls. The constructor builds and
 * initializes a world and hands it to start, which makes this view the world's renderer, sizes the
 * stage, runs the init hooks and loads resources. Touch events become PhysicsState records kept in
 * touches until released or left idle for a second. Those records go to pressed objects, the
 * onTouch hooks and touchHandlers, while key events go to keyHandlers. Redraws are posted through
 * a Handler, and onDraw paints under the engine's lock, rotated when the orientation is 0.
 */
package mobi.pelvavel.android.api.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.ClickListener;
import mobi.pelvavel.android.api.game.b.KeyListener;
import mobi.pelvavel.android.api.game.objects.input.InputHandler;
import mobi.pelvavel.android.api.game.util.MediaLoader;
import mobi.pelvavel.android.api.game.util.ResourceLoader;
import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * <p>Renders a {@link mobi.pelvavel.android.api.game.GameWorld} using {@link android.view.View}.
 * Contains some logic to capture any possible touch event.</p>
 *
 */
public class GameView extends View {

    /**
     * The engine being used to render this view.
     * This {@link GameView} merely asks the engine to render each element.
     *
     * @see mobi.pelvavel.android.api.game.GameWorld
     */
    public GameWorld engine;

    /**
     * Fills the whole canvas at the start of every drawn frame, beneath the overlay and the world.
     */
    public int backgroundColor = Color.BLACK;

    /**
     * Live touch records; each is matched to a pointer by its pointerId.
     */
    public List<PhysicsState> touches = new ArrayList<>();
    /**
     * Each listener gets the one state left by the last touch event; see the end of onTouchEvent.
     */
    public List<ClickListener> touchHandlers = new ArrayList<>();
    /**
     * start puts an InputHandler first; each listener sees every key press and release.
     */
    public List<KeyListener> keyHandlers = new ArrayList<>();

    /**
     * Made in start on the calling thread, so posted redraws run on that thread's looper.
     */
    private Handler handler;

    /**
     * AppContext.context is set before the world is built, then the world is initialized and
     * handed to start.
     */
    public GameView(Context context) {
        super(context);
        AppContext.context = this.getContext();
        GameWorld engine = new GameWorld();
        engine.init();
        start(engine);
    }

    /**
     * Returns the shared Scratch.gamePoint, which the next call overwrites, so read x and y at
     * once. With orientation 0 the axes are swapped to undo the rotation in onDraw: shorterSide
     * 480, screen (100, 30) gives game (450, 100).
     */
    private PointF toGameCoords(float x, float y) {
        Scratch.gamePoint.x = x;
        Scratch.gamePoint.y = y;
        if (World.orientation == 0) {
            Scratch.gamePoint.x = World.shorterSide - y;
            Scratch.gamePoint.y = x;
        }
        return Scratch.gamePoint;
    }

    /**
     * Passes half of each side to setGravity and the full sides to setSize: shorterSide 480 and
     * longerSide 800 give (240, 400) and 480 by 800, at scale 1.
     */
    protected void setupCamera() {
        engine.stage.setGravity(World.shorterSide * 0.5f, World.longerSide * 0.5f);
        engine.stage.setSize(World.shorterSide, World.longerSide);
        engine.stage.setScale(1.0f);
    }

    /**
     * Empty hooks for subclasses; onTouchUp receives a record already marked ACTION_UP and removed
     * from touches.
     */
    protected void onTouchUp(PhysicsState touch){}

    /**
     * Called during a move with the first active record and each later active one.
     */
    protected void onTouchMultiple(PhysicsState touch1, PhysicsState touch2) {}

    /**
     * World.updateScreenSize must run before setupCamera, which reads the side lengths, and engine
     * must be set first because setupCamera uses engine.stage. The RefreshListener added last
     * makes a resize re-run layer updates for running scenes.
     */
    protected void start(GameWorld engine) {
        this.handler = new Handler();
        this.engine = engine;
        this.engine.renderer = this;
        this.keyHandlers.add(new InputHandler());

        World.updateScreenSize();
        setupCamera();
        initObjects();
        initLayers();

        ResourceLoader.load(getContext());
        MediaLoader.load(getContext());
        // Lets the view take focus in touch mode, so key events reach onKeyDown and onKeyUp.
        this.setFocusableInTouchMode(true);
        World.listeners.add(new RefreshListener(this));
    }

    protected void initObjects(){}
    protected void onTouchDown(PhysicsState touch){}
    protected void initLayers(){}
    protected void onTouchMove(PhysicsState touch){}

    /**
     * onDraw draws nothing until the engine reports running, so nothing is drawn before resume.
     */
    public void resume() {
        engine.start();
    }

    public void pause() {
        engine.pause();
    }

    /**
     * One task is reused for every redraw request.
     */
    private Runnable invalidateTask = new InvalidateTask(this);

    /**
     * Callable from any thread: the invalidate runs on the handler's thread rather than the
     * caller's.
     */
    public void requestRedraw() {
        handler.post(invalidateTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the background, while the engine is stopped or missing.
        if (engine == null || !engine.running) return;
        // Holds the engine's monitor for the whole frame, so code that synchronizes on the same
        // engine can't run mid-frame.
        synchronized (engine) {
            super.onDraw(canvas);

            canvas.drawColor(backgroundColor);

            if (engine != null) {
                // The overlay is drawn before the rotation below, so it uses screen coordinates.
                engine.drawOverlay(canvas);
            }

            if (World.orientation == 0) {
                // Rotating by -90 about the origin and then shifting by -shorterSide undoes
                // toGameCoords: with shorterSide 480, game (400, 50) lands on screen (50, 80).
                canvas.rotate(-90, 0, 0);
                canvas.translate(-World.shorterSide, 0);
            }

            engine.draw(canvas);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        super.onKeyUp(keyCode, event);
        // Each key handler sees the event in list order; returning false leaves the key
        // unconsumed.
        for (int i = 0, j = keyHandlers.size(); i < j; i++) {
            keyHandlers.get(i).onKeyUp(this, event);
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Same dispatch as onKeyUp, for presses.
        for (int i = 0, j = keyHandlers.size(); i < j; i++) {
            keyHandlers.get(i).onKeyDown(this, event);
        }

        return false;
    }

    /**
     * A touch is handled holding the engine's objects, as the loop's steps are, so the two threads
     * don't change the game at once.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        synchronized (engine.objects) {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        int id = event.getAction() & MotionEvent.ACTION_MASK;
        // Index of the pointer that went down or up, carried in the action above the masked code;
        // only ACTION_DOWN and ACTION_POINTER_UP read it.
        int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        int pointerCount = event.getPointerCount();
        // state ends as the record passed to touchHandlers; lastMoved anchors the onTouchMultiple
        // pairs.
        PhysicsState state = null, lastMoved = null;
        PointF p;
        long eventTime = event.getEventTime();
        switch (action) {
            // A move carries every pointer; for each one, the record with the same pointerId is
            // updated, and state is left at the last record scanned.
            case MotionEvent.ACTION_MOVE:
                //check that this pointer was already down
                for (int z = 0; z < pointerCount; z++) {
                    id = event.getPointerId(z);

                    //check if we can find this event
                    int touchCount = touches.size();
                    for (int i = 0; i < touchCount; i++) {
                        PhysicsState touch = state = touches.get(i);
                        if (touch.pointerId == id) {
                            // Released records are skipped; the old position moves to
                            // previousX/previousY before the new one is stored.
                            if (touch.action != MotionEvent.ACTION_UP) {
                                touch.previousX = touch.posX;
                                touch.previousY = touch.posY;
                                p = toGameCoords(event.getX(z), event.getY(z));
                                touch.posX = p.x;
                                touch.posY = p.y;
                                touch.action = MotionEvent.ACTION_MOVE;
                                touch.timestamp = eventTime;

                                // Stores the number of records in touches, which can differ from
                                // the event's pointer count.
                                touch.pointerCount = touchCount;

                                onTouchMove(touch);
                            }
                        }

                        //We ignore inactive touches
                        if (touch.action != MotionEvent.ACTION_UP) {
                            // The first active record becomes lastMoved and each later active one
                            // is paired with it; this repeats for each pointer.
                            if (lastMoved == null) {
                                lastMoved = touch;
                            } else {
                                onTouchMultiple(lastMoved, touch);
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_DOWN:
                // For a first touch the masked action is ACTION_DOWN, which is 0, so this reads
                // the id of the pointer at index 0.
                id = event.getPointerId(id);
                p = toGameCoords(event.getX(pointerIndex), event.getY(pointerIndex));

                state = new PhysicsState(p.x, p.y, MotionEvent.ACTION_DOWN, id, pointerCount, eventTime);
                // Objects at the down point are found once and kept on the record; touchable ones
                // get onPress before the record joins touches and onTouchDown runs.
                state.objects = engine.findObjectsAt(state.posX, state.posY);
                for (int i = 0; i < state.objects.size(); i++) {
                    if (state.objects.get(i).touchable) {
                        state.objects.get(i).onPress(state);
                    }
                }

                touches.add(state);

                onTouchDown(state);

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Every pointer is scanned, and each id without a record gets one; if all have
                // one, state stays null.
                for (int z = 0; z < pointerCount; z++) {
                    boolean found = false;
                    id = event.getPointerId(z);

                    for (int i = 0, j = touches.size(); i < j; i++) {
                        PhysicsState touch = touches.get(i);
                        if (touch.pointerId == id) {
                            found = true;
                        }
                    }

                    if (!found) {
                        p = toGameCoords(event.getX(z), event.getY(z));
                        state = new PhysicsState(p.x, p.y, MotionEvent.ACTION_DOWN, id, pointerCount, eventTime);
                        state.objects = engine.findObjectsAt(state.posX, state.posY);
                        for (int i = 0; i < state.objects.size(); i++) {
                            if (state.objects.get(i).touchable) {
                                state.objects.get(i).onPress(state);
                            }
                        }

                        touches.add(state);

                        onTouchDown(state);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A copy is iterated so the record can be removed from touches inside the loop;
                // only the first match is closed.
                for (final PhysicsState touch : new ArrayList<>(touches)) {
                    if (touch.pointerId == event.getPointerId(pointerIndex)) {
                        touch.action = MotionEvent.ACTION_UP;
                        touches.remove(touch);
                        onTouchUp(touch);

                        state = touch;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                id = event.getPointerId(event.getPointerCount() >= id ? 0 : id);
                for (final PhysicsState touch : new ArrayList<>(touches)) {
                    if (touch.pointerId == id) {
                        touch.action = MotionEvent.ACTION_UP;
                        touches.remove(touch);
                        onTouchUp(touch);

                        state = touch;
                        break;
                    }
                }
                break;
        }

        //Cleanup old events
        for (int i = 0; i < touches.size(); i++) {
            PhysicsState touch = touches.get(i);
            // Records not refreshed for a second expire: with an event at 5000 ms, a record
            // stamped 4000 is cancelled and removed, while one stamped 4001 stays. Moves refresh
            // the stamp.
            if (touch.timestamp <= eventTime - 1000) {
                touch.action = MotionEvent.ACTION_CANCEL;
                touches.remove(i);
                // Steps back so the element shifted into slot i isn't skipped.
                i--;
            }
        }

        // Every touch handler gets the same state; none is called when state is null, as after a
        // move with no records.
        for (int z = 0, l = touchHandlers.size(); z < l; z++) {
            if (state != null) touchHandlers.get(z).onClick(state);
        }

        // The event is always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
