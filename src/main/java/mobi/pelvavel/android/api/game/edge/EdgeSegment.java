package mobi.pelvavel.android.api.game.edge;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.shape.Segment;

public class EdgeSegment extends Segment {
	
    /**
     * Identifiant du sommet de depart.
     */
	public int startId;

    /**
     * Identifiant du sommet de fin.
     */
	public int endId;

	/**
	 * Create a new EdgeSegment given a body to connect to.
	 * @param body Body to connect to.
	 */
	public EdgeSegment(Body body) {
    	super(body);
	}

	/**
	 * Ends are the shared EdgeVertex objects that connect assigns, so there is nothing to create
	 * here.
	 */
	@Override
	public void initVertices() {}
	
	/**
	 * Left empty because EdgePolygon.setBounds already scales the shared end vertices.
	 */
	@Override
	public void scale(float deltaX, float deltaY) {
	}
}
