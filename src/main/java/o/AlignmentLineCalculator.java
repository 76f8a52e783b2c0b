/*
 * Finds where an alignment line sits in a node. It first uses a value already stored in the node's
 * measure result. Otherwise it asks the node's child and adds the child's offset: y for a baseline
 * key, x for any other key.
 */
package o;

public final class AlignmentLineCalculator {
    static final int calculate(LayoutNode node, AlignmentKey alignmentLine) {
        LayoutNode parent = node.getChild();
        if (parent == null) {
            throw new IllegalStateException("Child of " + node + " cannot be null when "
                    + "calculating alignment line");
        }
        // Integer.MIN_VALUE marks an unspecified alignment line.
        // If this alignment line was already calculated, reuse the value.
        if (node.getMeasureResult().getAlignmentLines().containsKey(alignmentLine)) {
            Integer position = (Integer) node.getMeasureResult().getAlignmentLines().get(alignmentLine);
            // A key that is present but maps to null counts as unspecified.
            return position != null ? position : Integer.MIN_VALUE;
        }
        int linePosition = parent.getAlignmentPosition(alignmentLine);
        if (linePosition == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // The node is placed with both flags set, so the child's position read below reflects this
        // placement.
        parent.placingForAlignment = true;
        node.shallowPlacing = true;
        node.place();
        parent.placingForAlignment = false;
        node.shallowPlacing = false;
        // For example, a child baseline at 10 with a child y of 5 gives 15.
        return linePosition + (alignmentLine instanceof BaselineKey
                ? PackedOffset.getY(parent.getPosition())
                : PackedOffset.getX(parent.getPosition()));
    }
}
