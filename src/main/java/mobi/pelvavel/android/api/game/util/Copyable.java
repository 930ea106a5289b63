/*
 * The one method CopyHelper.copyOf calls to duplicate an object.
 */
package mobi.pelvavel.android.api.game.util;

/**
 * An object that can make an independent copy of itself, as factories do with template parts.
 */
public interface Copyable {
	Object copy();
}
