package graph.algo;

import graphlib.base.Edge;
import graphlib.base.EdgeBucket;
import graphlib.base.Graph;
import graphlib.base.Vertex;
import graphlib.base.VertexMap;

/**
 * The library's example: a triangle v0-v1-v2, a pendant vertex v3 on v2 and a second edge v0-v1.
 * Prints each vertex's clustering coefficient, their mean, and the parallel-edge classes.
 */
class GraphExample {
    public static void main(String[] args) {
        Graph graph = new Graph();
        Vertex a = graph.createVertex();
        Vertex b = graph.createVertex();
        Vertex c = graph.createVertex();
        Vertex d = graph.createVertex();
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        graph.createEdge(c, a);
        graph.createEdge(c, d);
        graph.createEdge(a, b);

        VertexMap clustering = graph.createVertexMap();
        double mean = ClusteringCoefficients.computeClustering(graph, clustering, false);
        for (Vertex v : new Vertex[] {a, b, c, d}) {
            System.out.printf("clustering %s = %.4f%n", v, clustering.getDouble(v));
        }
        System.out.printf("mean clustering = %.4f%n", mean);
        for (EdgeBucket twins : TwinClasses.twinClasses(graph, false)) {
            System.out.print("parallel edges:");
            for (Edge e : twins) {
                System.out.print(" " + e);
            }
            System.out.println();
        }
    }
}
