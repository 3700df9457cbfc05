// Stand-in for the graph library that graph.algo uses (no registry serves it): a linked list of edges.
package graphlib.base;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edges sit in a doubly linked list in insertion order; edges() and iterator() walk snapshot
 * copies, unaffected by later node removals.
 */
public class EdgeBucket extends AbstractCollection<Edge> {
    private ListNode head;
    private ListNode tail;
    private int size;

    public EdgeBucket(EdgeIterator edges) {
        while (edges.valid()) {
            add(edges.current());
            edges.next();
        }
    }

    public EdgeBucket(Edge e) {
        add(e);
    }

    @Override
    public boolean add(Edge e) {
        ListNode node = new ListNode(e);
        node.previous = tail;
        if (tail == null) head = node; else tail.next = node;
        tail = node;
        size++;
        return true;
    }

    @Override
    public int size() {
        return size;
    }

    public Edge first() {
        return (Edge) head.value;
    }

    public ListNode firstNode() {
        return head;
    }

    public Edge popFirst() {
        return (Edge) removeNode(head);
    }

    public Object removeNode(ListNode node) {
        if (node.previous == null) head = node.next; else node.previous.next = node.next;
        if (node.next == null) tail = node.previous; else node.next.previous = node.previous;
        size--;
        return node.value;
    }

    public EdgeIterator edges() {
        return new EdgeIterator(new ArrayList<>(this));
    }

    @Override
    public Iterator<Edge> iterator() {
        List<Edge> edges = new ArrayList<>();
        for (ListNode node = head; node != null; node = node.next) edges.add((Edge) node.value);
        return edges.iterator();
    }
}
