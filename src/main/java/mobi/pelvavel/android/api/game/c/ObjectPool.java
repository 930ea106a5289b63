/*
 * Pool of bodies that hands out only entries whose pooled flag is false. When the base pool's next
 * entry is flagged, it searches the items for a free one and grows the pool when none is free.
 */
package mobi.pelvavel.android.api.game.c;

import mobi.pelvavel.android.api.game.util.BasePool;

@SuppressWarnings("unchecked")
public class ObjectPool<T extends Body> extends BasePool {

    public ObjectPool(int capacity) {
        super(capacity);
    }

    public ObjectPool(Class type, int capacity) {
        super(type, capacity);
    }

    public T acquire() {
        T result = (T)super.obtain();

        // Skip bodies that are still in use; grow the pool when none is free
        if (result.pooled) {
            for (int i = 0; i < count; ++i) {
                if (!((Body[]) items)[i].pooled) {
                    // Moves the cursor to just before the free slot, then retries.
                    cursor = i - 1;
                    return acquire();
                }
            }

            grow();
            return acquire();
        }

        return result;
    }

    @Override
    public Object obtain() {
        return acquire();
    }

    @Override
    protected Object newObject() throws IllegalAccessException, InstantiationException {
        return createInstance();
    }

    protected T createInstance() throws IllegalAccessException, InstantiationException {
        T result = (T)super.newObject();
        // New bodies start unflagged so the first acquire can return them.
        result.pooled = false;
        return result;
    }

}
