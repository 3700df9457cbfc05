// Stand-in for the graph library that graph.algo uses (no registry serves it): hides parts of a graph and brings them back.
package graphlib.util;

import graphlib.base.Edge;
import graphlib.base.Graph;
import graphlib.base.Vertex;
import java.util.ArrayDeque;
import java.util.Deque;

public class UndoLog {
    private final Graph graph;
    private final Deque<Runnable> undo = new ArrayDeque<>();

    public UndoLog(Graph graph) {
        this.graph = graph;
    }

    public void hideVertex(Vertex v) {
        graph.setHidden(v, true);
        undo.push(() -> graph.setHidden(v, false));
    }

    public void hideEdge(Edge e) {
        graph.setHidden(e, true);
        undo.push(() -> graph.setHidden(e, false));
    }

    /** Shows again, in reverse order, everything hidden through this log. */
    public void restoreAll() {
        while (!undo.isEmpty()) undo.pop().run();
    }
}
