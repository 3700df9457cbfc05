package graph.algo;

/**
 * A node of the {@link DisjointSets} forest: its payload, its parent (null at a root) and, at a
 * root, the size of its tree.
 */
class DisjointNode {
    final Object payload;
    DisjointNode parent;
    int size = 1;

    DisjointNode(Object payload) {
        this.payload = payload;
    }
}
