// Stand-in for the graph library that graph.algo uses (no registry serves it): a cursor over edges.
package graphlib.base;

import java.util.List;

public class EdgeIterator {
    private final List<Edge> items;
    private int position;

    EdgeIterator(List<Edge> items) {
        this.items = items;
    }

    public boolean valid() {
        return position < items.size();
    }

    public Edge current() {
        return items.get(position);
    }

    public void next() {
        position++;
    }
}
