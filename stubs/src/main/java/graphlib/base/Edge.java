// Stand-in for the graph library that graph.algo uses (no registry serves it): an edge of Graph.
package graphlib.base;

import java.util.ArrayList;
import java.util.List;

public class Edge {
    final Vertex source;
    final Vertex target;
    boolean hidden;

    Edge(Vertex source, Vertex target) {
        this.source = source;
        this.target = target;
    }

    public Vertex source() {
        return source;
    }

    public Vertex target() {
        return target;
    }

    public Vertex opposite(Vertex v) {
        return v == source ? target : source;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /** An edge is seen while it and both of its ends are not hidden. */
    static List<Edge> visible(List<Edge> edges) {
        List<Edge> result = new ArrayList<>();
        for (Edge e : edges) if (!e.hidden && !e.source.hidden && !e.target.hidden) result.add(e);
        return result;
    }

    @Override
    public String toString() {
        return source + "->" + target;
    }
}
