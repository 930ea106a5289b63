/*
 * obtain moves the cursor round items, wrapping at the end, and makes an object only on a slot's
 * first visit, so later laps return the same objects; a caller must be done with one before the
 * ring comes back to it.
 */
package mobi.pelvavel.android.api.game.util;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * A ring of reusable objects of one class, made as the ring first reaches each slot. Slots are
 * handed out in turn; grow doubles the ring. The loop and the view thread both spawn, so the ring
 * moves under the pool's lock.
 */
public class BasePool {
	protected final Class type;
	/** An array of the element class, so subclasses may cast it to their own element array. */
	protected Object[] items;
	/** Slots made so far; they are the first ones of items. */
	protected int count;
	/** The slot handed out last. */
	protected int cursor = -1;

	public BasePool(int capacity) {
		this(null, capacity);
	}

	public BasePool(Class type, int capacity) {
		this.type = type;
		// With no type the array holds Objects; newInstance reads type, so such a pool needs
		// newObject overridden.
		items = (Object[]) Array.newInstance(type != null ? type : Object.class, capacity);
	}

	/**
	 * The next slot in turn, made when it is still empty.
	 */
	public synchronized Object obtain() {
		if (++cursor >= items.length) {
			cursor = 0;
		}
		if (items[cursor] == null) {
			try {
				items[cursor] = newObject();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			count++;
		}
		return items[cursor];
	}

	/**
	 * Doubles the ring; the next obtain makes a new object.
	 */
	protected synchronized void grow() {
		items = Arrays.copyOf(items, items.length * 2);
		// Setting the cursor to count - 1 makes the next obtain land on slot count, the first
		// empty one: a full ring of 8 grows to 16 and slot 8 is made next.
		cursor = count - 1;
	}

	protected Object newObject() throws IllegalAccessException, InstantiationException {
		return newInstance();
	}

	protected Object newInstance() throws IllegalAccessException, InstantiationException {
		return type.newInstance();
	}
}
