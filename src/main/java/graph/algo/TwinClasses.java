/*
 * Groups parallel edges into twin classes. For each vertex visited (every vertex, or only a given
 * source), collectTwins builds the list of incident edges, and splitByEdges buckets them by their
 * opposite endpoint in a scratch vertex map. Buckets holding more than one edge go into an edge
 * group map, keyed by one of their edges. groupsOf then walks the graph's edges in order and turns
 * the map into an array with one entry per class. twinClassMap returns the map itself, with each
 * key chosen by representativeEdge.
 */
package graph.algo;

import graphlib.base.Edge;
import graphlib.base.EdgeBucket;
import graphlib.base.EdgeGroupList;
import graphlib.base.EdgeGroupMap;
import graphlib.base.EdgeIterator;
import graphlib.base.Graph;
import graphlib.base.ListNode;
import graphlib.base.Vertex;
import graphlib.base.VertexIterator;
import graphlib.base.VertexMap;
import graphlib.base.VertexSet;
import graphlib.util.GroupMapFactory;
import java.util.HashSet;

/**
 * Twin equivalence classes.
 * <p>
 * Two edges are twins when they are parallel: they connect the same vertex
 * pair. Each class of twins is returned as an {@link EdgeBucket}. When edges
 * are treated as directed, only edges leaving a vertex are grouped by their
 * other endpoint.
 */
public class TwinClasses {
    private TwinClasses() {}

    public static EdgeBucket[] twinClasses(Graph graph, boolean isDirected) {
        return TwinClasses.twinClassesOf(graph, isDirected, null);
    }

    public static EdgeBucket[] twinClassesOf(Graph graph, boolean isDirected, Vertex source) {
        EdgeGroupMap egm = TwinClasses.collectTwins(graph, source, isDirected, false);
        return TwinClasses.groupsOf(graph, egm);
    }

    /**
     * Returns null when no class has two or more edges; otherwise each key edge has been removed
     * from the bucket it maps to.
     */
    static EdgeGroupMap twinClassMap(Graph graph, boolean isDirected) {
        EdgeGroupMap egm = TwinClasses.collectTwins(graph, null, isDirected, true);
        return egm;
    }

    private static EdgeGroupMap collectTwins(Graph graph, Vertex source, boolean isDirected, boolean pickRepresentative) {
        boolean hasTwins = false;
        VertexMap vedges = graph.createVertexMap();
        EdgeGroupMap egm = GroupMapFactory.createEdgeGroupMap();
        // With a source given, only that vertex's edges are grouped.
        VertexIterator it = source == null ? graph.vertices() : new VertexSet(source).vertices();
        while (it.valid()) {
            Vertex v = it.current();
            // Undirected grouping uses edgeBucket, so edges in both directions between the same
            // pair fall into one class.
            hasTwins |= TwinClasses.splitByEdges(v, isDirected ? new EdgeBucket(v.outEdges()) : TwinClasses.edgeBucket(v), pickRepresentative, vedges, egm);
            // For a directed source, incoming edges are bucketed separately, so an out-edge and an
            // in-edge are never twins.
            if (source != null && isDirected) {
                hasTwins |= TwinClasses.splitByEdges(v, new EdgeBucket(v.inEdges()), pickRepresentative, vedges, egm);
            }
            it.next();
        }
        graph.disposeVertexMap(vedges);
        // A null map tells groupsOf to return an empty array.
        return hasTwins ? egm : null;
    }

    private static boolean splitByEdges(Vertex v, EdgeBucket edges, boolean pickRepresentative, VertexMap vedges, EdgeGroupMap egm) {
        boolean hasTwins = false;
        VertexSet others = new VertexSet();
        EdgeIterator eit = edges.edges();
        while (eit.valid()) {
            Edge e = eit.current();
            Vertex o = e.opposite(v);
            // The scratch map is null for an endpoint not yet seen from v, so the first edge
            // starts a new bucket.
            if (vedges.get(o) == null) {
                vedges.set(o, new EdgeBucket(e));
                others.add(o);
            } else {
                ((EdgeBucket)vedges.get(o)).add(e);
            }
            eit.next();
        }
        VertexIterator hasNext = others.vertices();
        while (hasNext.valid()) {
            Vertex o = hasNext.current();
            EdgeBucket twins = (EdgeBucket)vedges.get(o);
            // A single edge to an endpoint has no twin and is left out.
            if (twins != null && twins.size() > 1) {
                Edge key = pickRepresentative ? TwinClasses.representativeEdge(twins) : twins.first();
                egm.set(key, twins);
                hasTwins = true;
            }
            // Clearing the entry lets the same scratch map serve the next vertex without leftover
            // buckets.
            vedges.set(o, null);
            hasNext.next();
        }
        return hasTwins;
    }

    /**
     * Takes an edge out of the class whose source is shared by the majority
     * of the class; ties go to the first edge.
     */
    private static Edge representativeEdge(EdgeBucket twins) {
        Edge first = twins.first();
        int firstIncidentCount = 0;
        ListNode firstOtherNode = null;
        ListNode node = twins.firstNode();
        while (node != null) {
            Vertex other;
            if ((other = ((Edge)node.value()).source()) == first.source()) {
                ++firstIncidentCount;
            } else if (firstOtherNode == null) {
                firstOtherNode = node;
            }
            node = node.next();
        }
        // For example, with edges a→x, b→x, b→x and the first from a, the count is 1 and 3 − 1 = 2
        // > 1, so the first edge from b is removed and returned.
        return twins.size() - firstIncidentCount <= firstIncidentCount ? twins.popFirst() : (Edge)twins.removeNode(firstOtherNode);
    }

    /**
     * Self-loops are skipped among in-edges because the out-edge list already holds them.
     */
    private static EdgeBucket edgeBucket(Vertex v) {
        EdgeBucket eb = new EdgeBucket(v.outEdges());
        EdgeIterator eit = v.inEdges();
        while (eit.valid()) {
            Edge e = eit.current();
            if (!e.isSelfLoop()) {
                eb.add(e);
            }
            eit.next();
        }
        return eb;
    }

    private static EdgeBucket[] groupsOf(Graph graph, EdgeGroupMap egm) {
        // The map is null when collectTwins found no twins.
        if (egm == null) {
            return new EdgeBucket[0];
        }
        EdgeGroupList ml = new EdgeGroupList();
        HashSet<Edge> marked = new HashSet<Edge>();
        EdgeIterator eit = graph.edges();
        while (eit.valid()) {
            Edge e = eit.current();
            // Marking every edge of a found class keeps a class seen from both endpoints from
            // being added twice.
            if (marked.add(e)) {
                EdgeBucket edges = (EdgeBucket)egm.get(e);
                if (edges != null) {
                    marked.addAll(edges);
                    ml.add(edges);
                }
            }
            eit.next();
        }
        return (EdgeBucket[])ml.toArray(new EdgeBucket[ml.size()]);
    }
}
