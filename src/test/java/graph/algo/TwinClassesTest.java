/*
 * Twin classes are groups of parallel edges, checked on three vertices with edges a->b twice, b->a
 * and b->c. Undirected counting joins edges between the same pair in either direction. Directed
 * counting groups only edges that share both their source and their target. An edge with no twin
 * forms no class. Lists are compared in edge creation order.
 */
package graph.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import graphlib.base.Edge;
import graphlib.base.EdgeBucket;
import graphlib.base.Graph;
import graphlib.base.Vertex;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class TwinClassesTest {
    private final Graph graph = new Graph();
    private final Vertex a = graph.createVertex();
    private final Vertex b = graph.createVertex();
    private final Vertex c = graph.createVertex();
    private final Edge ab1 = graph.createEdge(a, b);
    private final Edge ab2 = graph.createEdge(a, b);
    private final Edge ba = graph.createEdge(b, a);
    private final Edge bc = graph.createEdge(b, c);

    @Test
    void undirectedClassesJoinEdgesOfEitherDirection() {
        EdgeBucket[] classes = TwinClasses.twinClasses(graph, false);
        assertEquals(1, classes.length);
        // b->c has no twin, so the only class holds the three a-b edges.
        assertEquals(Set.of(ab1, ab2, ba), Set.copyOf(classes[0]));
    }

    @Test
    void directedClassesGroupOnlyEdgesLeavingTheSameVertex() {
        EdgeBucket[] classes = TwinClasses.twinClasses(graph, true);
        assertEquals(1, classes.length);
        // b->a has no twin in the same direction, so it forms no class, and the order of the a->b
        // edges is kept.
        assertEquals(List.of(ab1, ab2), List.copyOf(classes[0]));
        // c touches only b->c, which has no twin, so c has no class.
        assertEquals(0, TwinClasses.twinClassesOf(graph, true, c).length);
        // from b, in-edges from a form their own class apart from the out-edge b->a
        assertEquals(List.of(ab1, ab2), List.copyOf(TwinClasses.twinClassesOf(graph, true, b)[0]));
    }

    @Test
    void classMapIsKeyedByARepresentativeTakenOutOfItsClass() {
        // The added third a->b edge joins the undirected class with the other a-b edges.
        Edge ab3 = graph.createEdge(a, b);
        // edges a->b three times against one b->a: an a->b edge represents the class
        EdgeBucket rest = (EdgeBucket) TwinClasses.twinClassMap(graph, false).get(ab1);
        // The class under the key ab1 leaves out ab1 itself and holds the other three edges.
        assertEquals(Set.of(ab2, ba, ab3), Set.copyOf(rest));
    }
}
