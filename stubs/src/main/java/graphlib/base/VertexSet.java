// Stand-in for the graph library that graph.algo uses (no registry serves it): an ordered set of vertices.
package graphlib.base;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class VertexSet extends LinkedHashSet<Vertex> {
    public VertexSet() {
    }

    public VertexSet(Vertex v) {
        add(v);
    }

    public VertexIterator vertices() {
        return new VertexIterator(new ArrayList<>(this));
    }
}
