/*
 * Mutable per-node record of position, ranking, depth and selection, with a list of child
 * TreeNodes. offsets starts null and maxLength starts at -1.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public final class NodeState {
    public TreeNode parent;
    public int index;
    public int priority;
    public int line;
    public int column;
    public int rank;
    public final List<TreeNode> children;
    public int[] offsets;
    public int startOffset;
    public int maxLength;
    public int depth;
    public int score;
    public boolean selected;

    public NodeState() {
        offsets = null;
        startOffset = 0;
        score = 0;
        children = new ArrayList<>();
        maxLength = -1;
    }
}
