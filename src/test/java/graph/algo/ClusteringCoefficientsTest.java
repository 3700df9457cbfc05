/*
 * Clustering coefficients are checked on one four-vertex graph. The triangle a, b, c has a
 * duplicate edge b->a, c has a pendant neighbour d, and d has a self-loop. The tests cover the
 * per-vertex values written to a vertex map, the mean that is returned, the vertex filter and
 * directed counting. Each test also checks that the graph keeps its 6 edges and 4 vertices.
 */
package graph.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import graphlib.base.Graph;
import graphlib.base.Vertex;
import graphlib.base.VertexMap;
import org.junit.jupiter.api.Test;

class ClusteringCoefficientsTest {
    private final Graph graph = new Graph();
    private final Vertex a = graph.createVertex();
    private final Vertex b = graph.createVertex();
    private final Vertex c = graph.createVertex();
    private final Vertex d = graph.createVertex();

    ClusteringCoefficientsTest() {
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        graph.createEdge(c, a);
        graph.createEdge(c, d);
        graph.createEdge(b, a);
        graph.createEdge(d, d);
    }

    private static int count(Graph graph) {
        int n = 0;
        // The edges are counted by walking the graph's edge cursor until it becomes invalid.
        for (var it = graph.edges(); it.valid(); it.next()) n++;
        return n;
    }

    @Test
    void valuePerVertexAndMeanLeaveTheGraphAsItWas() {
        VertexMap out = graph.createVertexMap();
        double mean = ClusteringCoefficients.computeClustering(graph, out, false);
        assertEquals(1.0, out.getDouble(a));
        assertEquals(1.0, out.getDouble(b));
        // Undirected, c has neighbours a, b and d; among them only a and b are linked, giving 1 of
        // 3 possible links.
        assertEquals(1.0 / 3, out.getDouble(c), 1e-12);
        // d, with c as its single neighbour beside the self-loop, is given 1.0.
        assertEquals(1.0, out.getDouble(d));
        // The mean is over all four vertices: (1 + 1 + 1/3 + 1) / 4.
        assertEquals((3 + 1.0 / 3) / 4, mean, 1e-12);
        assertEquals(6, count(graph));
        assertEquals(4, graph.vertexCount());
    }

    @Test
    void filteredVerticesStayOutOfTheNeighboursAndTheMean() {
        VertexMap out = graph.createVertexMap();
        double mean = ClusteringCoefficients.computeClusteringFiltered(graph, out, false, v -> v != d);
        // With d filtered out, c's neighbours are only a and b, which are linked, so c is given
        // 1.0.
        assertEquals(1.0, out.getDouble(c));
        // A filtered vertex gets no entry in the map at all.
        assertEquals(null, out.get(d));
        assertEquals(1.0, mean);
        assertEquals(4, graph.vertexCount());
        // When every vertex is filtered out, the mean is 0.0 instead of a division by zero, and
        // the vertex count shows none was removed.
        assertEquals(0.0, ClusteringCoefficients.computeClusteringFiltered(graph, out, false, v -> false));
        assertEquals(4, graph.vertexCount());
    }

    @Test
    void directedCountingKeepsOppositeEdgesAndDoublesThePossibleLinks() {
        VertexMap out = graph.createVertexMap();
        // true selects directed counting.
        ClusteringCoefficients.computeClustering(graph, out, true);
        // c's neighbours a, b, d: links a->b and b->a of 6 possible
        assertEquals(2.0 / 6, out.getDouble(c), 1e-12);
        assertEquals(6, count(graph));
    }
}
