package graph.algo;

import java.util.Collection;

/**
 * Disjoint sets (union-find) forest.
 * <p>
 * Standalone utility usable for any grouping problem.
 * The generic payload is stored in {@link DisjointNode#payload}.
 * Union-by-size plus path compression achieves amortised O(α(n)) per operation.
 *
 * @see DisjointNode
 */
class DisjointSets {
    public DisjointSets() {
        super();
    }

    public DisjointNode makeSet(Object payload) {
        DisjointNode s = new DisjointNode(payload);
        return s;
    }

    /**
     * Two passes: first find the root (the node with no parent), then repoint every node on the
     * path straight at it, so later finds on those nodes take one step.
     */
    public DisjointNode find(DisjointNode s) {
        if (s.parent == null) {
            return s;
        }
        DisjointNode root = s;
        while (root.parent != null) {
            root = root.parent;
        }
        DisjointNode cur = s;
        while (cur != root) {
            DisjointNode next = cur.parent;
            cur.parent = root;
            cur = next;
        }
        return root;
    }

    public boolean sameSet(DisjointNode a, DisjointNode b) {
        return this.find(a) == this.find(b);
    }

    public void union(DisjointNode a, DisjointNode b) {
        DisjointNode ra = this.find(a);
        DisjointNode rb = this.find(b);
        if (ra == rb) {
            return;
        }
        // The smaller tree goes under the larger; on equal sizes ra goes under rb. Only a root's
        // size is kept up to date.
        if (ra.size > rb.size) {
            rb.parent = ra;
            ra.size += rb.size;
        } else {
            ra.parent = rb;
            rb.size += ra.size;
        }
    }

    // resets the size of the parent and detaches the node from it
    void resetNode(DisjointNode s) {
        // A root is left unchanged, and the node's own size is not touched.
        if (s.parent != null) {
            s.parent.size = 1;
            s.parent = null;
        }
    }

    public void resetAll(Collection<DisjointNode> nodes) {
        for (DisjointNode s : nodes) {
            this.resetNode(s);
        }
    }

    public Object payloadOf(DisjointNode s) {
        return s.payload;
    }
}
