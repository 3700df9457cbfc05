// Stand-in for the graph library that graph.algo uses (no registry serves it): a node of EdgeBucket's list.
package graphlib.base;

public class ListNode {
    final Object value;
    ListNode previous;
    ListNode next;

    ListNode(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    public ListNode next() {
        return next;
    }
}
