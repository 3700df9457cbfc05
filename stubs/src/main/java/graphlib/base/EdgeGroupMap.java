// Stand-in for the graph library that graph.algo uses (no registry serves it): a value per edge.
package graphlib.base;

import java.util.HashMap;
import java.util.Map;

public class EdgeGroupMap {
    private final Map<Edge, Object> values = new HashMap<>();

    public Object get(Edge e) {
        return values.get(e);
    }

    public void set(Edge e, Object value) {
        values.put(e, value);
    }
}
