/*
 * CommonMark block parser that owns a ListItem container whose content must be indented by at
 * least threshold columns. tryContinue decides line by line whether the item goes on. Once a blank
 * line follows a paragraph or a nested list item, canContain marks the enclosing list loose as
 * more content is added, and the flag keeps that value until the next blank line recomputes it.
 */
package o;

import org.commonmark.internal.BlockContinueImpl;
import org.commonmark.node.Block;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ListItem;
import org.commonmark.node.Paragraph;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

public final class SearchButtonFilter extends AbstractBlockParser {
    private boolean filterActive;
    private final ListItem holder = new ListItem();
    private int threshold;

    public SearchButtonFilter(int i) {
        this.threshold = i;
    }

    @Override
    public final boolean canContain(Block child) {
        if (this.filterActive) {
            Block parent = this.holder.getParent();
            if (parent instanceof ListBlock) {
                ((ListBlock) parent).setTight(false);
            }
        }
        return true;
    }

    @Override
    public final Block getBlock() {
        return this.holder;
    }

    @Override
    public final BlockContinue tryContinue(ParserState state) {
        if (state.isBlank()) {
            // A blank line directly after an item that has no content yet ends the item.
            if (this.holder.getFirstChild() == null) {
                return null;
            }
            Block activeNode = state.getActiveBlockParser().getBlock();
            this.filterActive = (activeNode instanceof Paragraph) || (activeNode instanceof ListItem);
            return new BlockContinueImpl(state.getNextNonSpaceIndex(), -1, false);
        } else if (state.getIndent() < this.threshold) {
            return null;
        } else {
            return new BlockContinueImpl(-1, state.getColumn() + this.threshold, false);
        }
    }

    @Override
    public final boolean isContainer() {
        return true;
    }
}
