/*
 * Supplies a MutableString on demand; TextShape asks for it before each draw.
 */
package mobi.pelvavel.android.api.graphics;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.util.MutableString;

public interface TextProvider extends Serializable {
	MutableString provideText();
}
