// Stand-in for the graph library that graph.algo uses (no registry serves it): a yes/no per vertex.
package graphlib.base;

public interface VertexFilter {
    boolean getBool(Vertex v);
}
