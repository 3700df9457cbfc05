// Stand-in for the graph library that graph.algo uses (no registry serves it): a value per vertex.
package graphlib.base;

import java.util.HashMap;
import java.util.Map;

public class VertexMap {
    final Map<Vertex, Object> values = new HashMap<>();

    public Object get(Vertex v) {
        return values.get(v);
    }

    public void set(Vertex v, Object value) {
        values.put(v, value);
    }

    public double getDouble(Vertex v) {
        return (Double) values.get(v);
    }

    public void setDouble(Vertex v, double value) {
        values.put(v, value);
    }
}
