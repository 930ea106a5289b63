/*
 * Subtype of Sector that adds no state or behavior; Wedge extends it.
 */
package mobi.pelvavel.android.api.game.shape;

public class Pie extends Sector {

}
