package graph.algo;

import graphlib.base.Edge;
import graphlib.base.EdgeIterator;
import graphlib.base.Graph;
import graphlib.base.Vertex;
import graphlib.base.VertexFilter;
import graphlib.base.VertexIterator;
import graphlib.base.VertexMap;
import graphlib.base.VertexSet;
import graphlib.util.UndoLog;
import java.util.HashSet;

/**
 * Clustering coefficient computation.
 * <p>
 * The clustering coefficient is the mean over the counted vertices of the
 * ratio of links actually present among a vertex's neighbours to the total
 * number of possible links between them. In undirected counting the number
 * of possible links carries the factor <tt>0.5</tt>; in directed counting
 * the factor is dropped. Vertices with at most one neighbour count as one.
 * <p>
 * The class is stateless and not instantiable.
 */
class ClusteringCoefficients {
    private ClusteringCoefficients() {}

    public static double computeClustering(Graph graph, VertexMap out, boolean directedCounting) {
        return ClusteringCoefficients.computeClusteringFiltered(graph, out, directedCounting, null);
    }

    /**
     * Every hide made here goes through undoLog and is undone before returning, on the empty path
     * too, so the caller's graph ends as it began.
     */
    public static double computeClusteringFiltered(Graph graph, VertexMap out, boolean directedCounting, VertexFilter includeFilter) {
        UndoLog undoLog = new UndoLog(graph);
        if (includeFilter != null) {
            // vertices rejected by the filter are hidden until the end of the computation
            VertexIterator it = graph.vertices();
            while (it.valid()) {
                Vertex v = it.current();
                if (!includeFilter.getBool(v)) {
                    undoLog.hideVertex(v);
                }
                it.next();
            }
        }
        // Hiding self-loops and parallel edges before counting leaves at most one edge per
        // neighbour pair (per ordered pair in directed mode), so countLinks never exceeds the
        // possible count.
        ClusteringCoefficients.markRedundantEdges(graph, undoLog, directedCounting);
        // When nothing is left after filtering, this returns 0.0 rather than dividing by zero.
        if (graph.vertexCount() == 0) {
            undoLog.restoreAll();
            return 0.0;
        }
        double total = 0.0;
        VertexIterator it = graph.vertices();
        while (it.valid()) {
            Vertex v = it.current();
            double local = ClusteringCoefficients.vertexClustering(v, directedCounting);
            out.setDouble(v, local);
            total += local;
            it.next();
        }
        // The count is read while filtered vertices are still hidden, so the mean is over included
        // vertices only.
        double result = total / (double)graph.vertexCount();
        undoLog.restoreAll();
        return result;
    }

    private static double vertexClustering(Vertex v, boolean directedCounting) {
        VertexSet nbrs = ClusteringCoefficients.neighborsOf(v);
        int deg = nbrs.size();
        // A vertex with zero or one distinct neighbour has no pair to link; its 1.0 still enters
        // the mean.
        if (deg <= 1) {
            return 1.0;
        }
        // Example: with 4 neighbours there are 6 possible links undirected and 12 directed.
        double possible = directedCounting ? (double)(deg * (deg - 1)) : (double)(deg * (deg - 1)) * 0.5;
        return (double)ClusteringCoefficients.countLinks(nbrs) / possible;
    }

    /**
     * Hides self-loops and parallel edges. In undirected mode edges with the
     * same unordered endpoint pair count as one; in directed mode edges with
     * the same source and target count as one.
     */
    static void markRedundantEdges(Graph graph, UndoLog undoLog, boolean directedCounting) {
        HashSet<EdgeKey> seen = new HashSet<EdgeKey>();
        EdgeIterator eit = graph.edges();
        while (eit.valid()) {
            Edge e = eit.current();
            boolean remove = e.isSelfLoop();
            // A self-loop short-circuits before add, so its key never enters seen.
            if (remove || !seen.add(ClusteringCoefficients.edgeKey(e, directedCounting))) {
                undoLog.hideEdge(e);
            }
            eit.next();
        }
    }

    private static EdgeKey edgeKey(Edge edge, boolean directedCounting) {
        int source = edge.source().index();
        int sink = edge.target().index();
        // Undirected keys order the indices, so 3→7 and 7→3 both give (3,7) and whichever comes
        // second is hidden.
        return directedCounting ? new EdgeKey(source, sink) : new EdgeKey(Math.min(source, sink), Math.max(source, sink));
    }

    /**
     * Unique vertices adjacent to {@code v}, ignoring parallel edges.
     */
    private static VertexSet neighborsOf(Vertex v) {
        VertexSet result = new VertexSet();
        HashSet<Vertex> seen = new HashSet<Vertex>();
        VertexIterator it = v.neighbors();
        while (it.valid()) {
            Vertex u = it.current();
            if (seen.add(u)) {
                result.add(u);
            }
            it.next();
        }
        return result;
    }

    private static double countLinks(VertexSet neighborSet) {
        int count = 0;
        HashSet<Vertex> members = new HashSet<Vertex>(neighborSet);
        VertexIterator uIt = neighborSet.vertices();
        while (uIt.valid()) {
            Vertex u = uIt.current();
            EdgeIterator eIt = u.outEdges();
            while (eIt.valid()) {
                // Only out-edges are walked, so each remaining edge between two neighbours is
                // counted once, from its source.
                if (members.contains(eIt.current().target())) {
                    ++count;
                }
                eIt.next();
            }
            uIt.next();
        }
        return count;
    }
}
