/*
 * Builds a polygon body from vertices and segments. addVertex gives each vertex a counter id and
 * stores it in both vertexMap and the ordered vertices list. connect and connectChain join
 * vertices with EdgeSegment shapes, which are added to the inherited shapes list and to each end
 * vertex's edges list. Hit testing uses only the order of the vertices list, not the segments, and
 * rotate and setBounds change the vertices in place.
 */
package mobi.pelvavel.android.api.game.edge;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import mobi.pelvavel.android.api.game.Trig;
import mobi.pelvavel.android.api.game.c.ShapeBody;
import mobi.pelvavel.android.api.game.shape.Vertex;

public class EdgePolygon extends ShapeBody {
	
    /**
     * Mapping des sommets.
     */
	public HashMap<Integer, EdgeVertex> vertexMap;

    /**
     * Liste de sommet
     */
	public transient ArrayList<EdgeVertex> vertices;

	/**
	 * Each addVertex call takes the next value with incrementAndGet, so the first vertex gets id
	 * 1.
	 */
	public AtomicInteger vertexCounter;

	public EdgePolygon() {
		vertexMap = new HashMap<Integer, EdgeVertex>();
		vertices = new ArrayList<EdgeVertex>();
		vertexCounter = new AtomicInteger();
	}

	/**
	 * Create a line given 2 vertices.
	 * @param from Vertex to connect.
	 * @param to Vertex to connect.
	 * @return The created line.
	 */
	public EdgeSegment connect(EdgeVertex from, EdgeVertex to) {
		// The segment keeps both the vertex objects and their ids, and is registered with each end
		// vertex, so a vertex lists every segment made for it through connect.
		EdgeSegment line = new EdgeSegment(this);
		
		line.start = from;
		line.startId = from.vertexId;
		
		if(!from.edges.contains(line))
			from.edges.add(line);
		
		line.end = to;
		line.endId = to.vertexId;
		
		if(!to.edges.contains(line))
			to.edges.add(line);

		shapes.add(line);
		
		return line;		
	}

	@Override
    public void rotate(float angle, float xPos, float yPos) {
		super.rotate(angle, xPos, yPos);
		
		int i, size = vertices.size();
		EdgeVertex vertex;
		PointF position;
		
		for(i=0;i<size;i++) {
			vertex = vertices.get(i);
			position = Trig.rotate(angle, vertex.x, vertex.y);
			
			vertex.x = position.x;
			vertex.y = position.y;
		}
	}
	
	@Override
    public void setBounds(float x, float y, float width, float height) {
		float scaleX, scaleY;
		int i, size;
		
		// The ratios use the shape size as it stands before super.setBounds runs. For example, a
		// shape 50 wide set to width 100 gives scaleX 2, so a vertex at x 10 moves to 20.
		scaleX = width / shapeWidth;
		scaleY = height / shapeHeight;
		
		super.setBounds(x, y, width, height);
		
		size = vertices.size();
		Vertex vertex;
		
		for(i=0;i<size;i++) {
			vertex = vertices.get(i);
			
			vertex.x *= scaleX;
			vertex.y *= scaleY;
		}
		
		size = shapes.size();
		
		for(i=0;i<size;i++) {
			shapes.get(i).scale(scaleX, scaleY);
		}
	}

	/**
	 * Connect multiple vertices to shape without closing it.
	 * @param vertices Vertices to connect.
	 */
	public void connectChain(EdgeVertex... vertices) {
		// Fewer than two vertices make no segment; n vertices make n-1 segments, each joining a
		// vertex to the next one.
		if(vertices.length < 2) return;

		EdgeVertex last = vertices[0], vertex;

		for(int i=1;i<vertices.length;i++) {
			vertex = vertices[i];

			connect(last, vertex);

			last = vertex;
		}
	}
	
	
	public EdgeVertex addVertex(float x, float y) {
		EdgeVertex vertex = new EdgeVertex();
		vertex.vertexId = vertexCounter.incrementAndGet();
		vertex.x = x;
		vertex.y = y;
		vertexMap.put(vertex.vertexId, vertex);
		vertices.add(vertex);
		return vertex;
	}
	
	@Override
    public boolean contains(float xPos, float yPos) {
		return containsPoint(xPos, yPos);
	}

	/**
	 * Check if the point lies within this shape.
	 * @param x x-coordinate
	 * @param y y-coordinate
	 * @return true if point lies within the shape area.
	 */
	protected boolean containsPoint(float x, float y) {
		int i, j, size;
		float x1,y1,x2,y2;
		boolean contains = false;
		
	    // Even-odd ray test over the vertices list in order, with j trailing i so the last vertex
	    // closes the loop. An edge flips the result when it straddles y and crosses to the right
	    // of x, and the straddle check keeps y2-y1 non-zero. For the square
	    // (0,0),(10,0),(10,10),(0,10) at position 0, the point (5,5) flips only on the edge at x
	    // 10, so it is inside. An empty list gives false.
	    for (i=0, j=(size=vertices.size())-1; i < size; j = i++) {
	    	x1 = posX + vertices.get(i).x;
	    	x2 = posX + vertices.get(j).x;
	    	
	    	y1 = posY + vertices.get(i).y;
	    	y2 = vertices.get(j).y + posY;
	    	
	    	if (((y1>y) != (y2>y)) && (x < (x2-x1) * (y-y1) / (y2-y1) + x1))
	    		contains = !contains;	      
	    }
	    
	    return contains;
	}
	
	/**
	 * Like maxY, minX and maxX, this reads local vertex coordinates without posX or posY and
	 * returns 0 for an empty list.
	 */
	protected float minY() {
		int size = vertices.size();
		float value;
		
		if(size == 0)
			value = 0;
		else {
			value = vertices.get(0).y;
			for(int i=1;i<size;i++)
				value = vertices.get(i).y<value?vertices.get(i).y:value;
		}
			
		return value;
	}

	protected float maxY() {
		int size = vertices.size();
		float value;
		
		if(size == 0)
			value = 0;
		else {
			value = vertices.get(0).y;
			for(int i=1;i<size;i++)
				value = vertices.get(i).y>value?vertices.get(i).y:value;
		}
			
		return value;
	}


	protected float minX() {
		int size = vertices.size();
		float value;
		
		if(size == 0)
			value = 0;
		else {
			value = vertices.get(0).x;
			for(int i=1;i<size;i++)
				value = vertices.get(i).x<value?vertices.get(i).x:value;
		}
			
		return value;
	}
	
	protected float maxX() {
		int size = vertices.size();
		float value;
		
		if(size == 0)
			value = 0;
		else {
			value = vertices.get(0).x;
			for(int i=1;i<size;i++)
				value = vertices.get(i).x>value?vertices.get(i).x:value;
		}
			
		return value;
	}
	
}
