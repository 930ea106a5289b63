package mobi.pelvavel.android.api.game.edge;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.shape.Vertex;

public class EdgeVertex extends Vertex {

    /**
     * Identifiant du sommet
     */
	public int vertexId;

    /**
     * Liste des segments connectés au sommet
     */
	public transient ArrayList<EdgeSegment> edges;

	public EdgeVertex() {
		// Starts empty; connect adds each segment that has this vertex as an end.
		edges = new ArrayList<EdgeSegment>();
	}
	
}
