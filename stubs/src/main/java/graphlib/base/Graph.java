// Stand-in for the graph library that graph.algo uses (no registry serves it): a small working graph.
package graphlib.base;

import java.util.ArrayList;
import java.util.List;

/** A directed multigraph whose vertices and edges can be hidden and shown again. */
public class Graph {
    final List<Vertex> vertexList = new ArrayList<>();
    final List<Edge> edgeList = new ArrayList<>();

    public Vertex createVertex() {
        Vertex v = new Vertex(vertexList.size());
        vertexList.add(v);
        return v;
    }

    public Edge createEdge(Vertex source, Vertex target) {
        Edge e = new Edge(source, target);
        edgeList.add(e);
        source.out.add(e);
        target.in.add(e);
        return e;
    }

    public VertexIterator vertices() {
        return new VertexIterator(Vertex.visible(vertexList));
    }

    public EdgeIterator edges() {
        return new EdgeIterator(Edge.visible(edgeList));
    }

    public int vertexCount() {
        return Vertex.visible(vertexList).size();
    }

    public VertexMap createVertexMap() {
        return new VertexMap();
    }

    public void setHidden(Vertex v, boolean hidden) {
        v.hidden = hidden;
    }

    public void setHidden(Edge e, boolean hidden) {
        e.hidden = hidden;
    }

    public void disposeVertexMap(VertexMap map) {
        map.values.clear();
    }
}
