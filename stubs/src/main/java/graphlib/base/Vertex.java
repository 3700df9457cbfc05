// Stand-in for the graph library that graph.algo uses (no registry serves it): a vertex of Graph.
package graphlib.base;

import java.util.ArrayList;
import java.util.List;

public class Vertex {
    final int index;
    final List<Edge> out = new ArrayList<>();
    final List<Edge> in = new ArrayList<>();
    boolean hidden;

    Vertex(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    public EdgeIterator outEdges() {
        return new EdgeIterator(Edge.visible(out));
    }

    public EdgeIterator inEdges() {
        return new EdgeIterator(Edge.visible(in));
    }

    /** The other end of each visible edge, out-edges first; a vertex reached twice is listed twice. */
    public VertexIterator neighbors() {
        List<Vertex> result = new ArrayList<>();
        for (Edge e : Edge.visible(out)) result.add(e.target);
        for (Edge e : Edge.visible(in)) result.add(e.source);
        return new VertexIterator(result);
    }

    static List<Vertex> visible(List<Vertex> vertices) {
        List<Vertex> result = new ArrayList<>();
        for (Vertex v : vertices) if (!v.hidden) result.add(v);
        return result;
    }

    @Override
    public String toString() {
        return "v" + index;
    }
}
