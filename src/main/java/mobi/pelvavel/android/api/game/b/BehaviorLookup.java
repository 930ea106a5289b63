/*
 * Finds a body's first behavior that is an instance of one given class, subclasses included, by
 * scanning body.behaviors in list order. find returns that behavior or null; contains reports
 * whether one exists.
 */
package mobi.pelvavel.android.api.game.b;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.c.Body;

public class BehaviorLookup<T extends Behavior> {

    private ArrayList<T> instances = new ArrayList<>();
    private Class<T> type;

    public BehaviorLookup(Class<T> instanceType) {
        type = instanceType;
    }

    @SuppressWarnings("unchecked")
    public T find(Body body) {
        T result = null;

        for (int i = 0, count = body.behaviors.size(); i < count; ++i) {
            // isInstance matches subclasses, so a PhasedBehavior lookup also finds an
            // ApproachBehavior.
            if (type.isInstance(body.behaviors.get(i))) {
                result = (T)body.behaviors.get(i);
                break;
            }
        }
        return result;
    }

    public boolean contains(Body body) {
        boolean result = false;

        for (int i = 0, count = body.behaviors.size(); i < count; ++i) {
            if (type.isInstance(body.behaviors.get(i))) {
                result = true;
                break;
            }
        }

        return result;
    }
}
