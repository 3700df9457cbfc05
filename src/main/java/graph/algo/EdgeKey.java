package graph.algo;

/**
 * The endpoint indices of an edge, compared by value.
 */
record EdgeKey(int source, int sink) {
}
