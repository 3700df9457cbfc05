/*
 * A union-find structure is checked: a set made per payload, union, find with path compression,
 * the set size kept at the root, and reset of chosen nodes. A new DisjointSets exists for each
 * test instance.
 */
package graph.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class DisjointSetsTest {
    private final DisjointSets sets = new DisjointSets();

    @Test
    void unionJoinsSetsAndFindCompressesPaths() {
        DisjointNode a = sets.makeSet("a");
        DisjointNode b = sets.makeSet("b");
        DisjointNode c = sets.makeSet("c");
        assertFalse(sets.sameSet(a, b));
        sets.union(a, b);
        sets.union(c, a);
        assertTrue(sets.sameSet(c, b));
        // After union(a, b) and union(c, a), all three share one root whose size counts 3 members.
        DisjointNode root = sets.find(c);
        assertEquals(3, root.size);
        // find made c point straight at the root, which is the path compression the test name
        // means.
        assertSame(root, c.parent);
        assertEquals("c", sets.payloadOf(c));
    }

    @Test
    void resetAllSeparatesTheNodesAgain() {
        DisjointNode a = sets.makeSet("a");
        DisjointNode b = sets.makeSet("b");
        sets.union(a, b);
        // Only the listed nodes are reset; afterwards each is a root of size 1 again.
        sets.resetAll(List.of(a, b));
        assertFalse(sets.sameSet(a, b));
        assertEquals(1, sets.find(b).size);
    }
}
