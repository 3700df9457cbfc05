// Stand-in for the graph library that graph.algo uses (no registry serves it): a list of edge groups.
package graphlib.base;

import java.util.ArrayList;

public class EdgeGroupList extends ArrayList<EdgeBucket> {
}
