// Stand-in for the graph library that graph.algo uses (no registry serves it): a cursor over vertices.
package graphlib.base;

import java.util.List;

public class VertexIterator {
    private final List<Vertex> items;
    private int position;

    VertexIterator(List<Vertex> items) {
        this.items = items;
    }

    public boolean valid() {
        return position < items.size();
    }

    public Vertex current() {
        return items.get(position);
    }

    public void next() {
        position++;
    }
}
