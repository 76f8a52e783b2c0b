package o;

public final class SearchButtonFilter extends NodeParser {
    private boolean filterActive;
    private final ListItemNode holder = new ListItemNode();
    private int threshold;

    public SearchButtonFilter(int i) {
        this.threshold = i;
    }

    @Override
    public final boolean canContain(Node child) {
        // A blank line came before this content inside the item, so the enclosing list is no
        // longer tight.
        if (this.filterActive) {
            Node parent = this.holder.getParent();
            if (parent instanceof ListNode) {
                ((ListNode) parent).tight = false;
            }
        }
        return true;
    }

    @Override
    public final Node getNode() {
        return this.holder;
    }

    @Override
    public final ContinueResult tryContinue(ParserState state) {
        if (state.isBlank()) {
            // An item that is still empty ends at a blank line.
            if (this.holder.firstChild == null) {
                return null;
            }
            Node activeNode = state.getActiveParser().getNode();
            // Stays set until the next blank line re-evaluates it.
            this.filterActive = (activeNode instanceof ParagraphNode) || (activeNode instanceof ListItemNode);
            return new ContinueResultImpl(state.getNextNonSpaceIndex(), -1, false);
        } else if (state.getIndent() < this.threshold) {
            return null;
        } else {
            // Enough indent: continue and consume threshold columns, e.g. threshold 2 at column 0
            // resumes at column 2.
            return new ContinueResultImpl(-1, state.getColumn() + this.threshold, false);
        }
    }

    @Override
    public final boolean isContainer() {
        return true;
    }
}
