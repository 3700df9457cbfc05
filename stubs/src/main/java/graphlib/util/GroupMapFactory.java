// Stand-in for the graph library that graph.algo uses (no registry serves it): makes group maps.
package graphlib.util;

import graphlib.base.EdgeGroupMap;

public final class GroupMapFactory {
    private GroupMapFactory() {}

    public static EdgeGroupMap createEdgeGroupMap() {
        return new EdgeGroupMap();
    }
}
