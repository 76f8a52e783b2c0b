/*
 * Parses '>'-marked block quotes for the commonmark parser into a BlockQuote container that
 * accepts any child block. ArrowMatcher starts a parser on a line whose first non-space character
 * is '>' with less than four columns of indent. tryContinue keeps the quote going on each later
 * line that passes the same hasArrowAt test. Both place the content column at the marker's column
 * plus one, or plus two when a space or tab follows the marker.
 */
package o;

import org.commonmark.internal.BlockContinueImpl;
import org.commonmark.internal.BlockStartImpl;
import org.commonmark.internal.util.Parsing;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.AbstractBlockParserFactory;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.BlockParser;
import org.commonmark.parser.block.BlockStart;
import org.commonmark.parser.block.MatchedBlockParser;
import org.commonmark.parser.block.ParserState;

public final class ArrowBlockParser extends AbstractBlockParser {

    private final BlockQuote block = new BlockQuote();

    @Override
    public final BlockContinue tryContinue(ParserState input) {
        int start = input.getNextNonSpaceIndex();
        if (hasArrowAt(input, start)) {
            // Column plus indent is the column of the '>' itself: for "  > a" read from column 0
            // that is 2, and the space after the marker puts the content at column 4.
            int level = input.getColumn() + input.getIndent();
            CharSequence line = input.getLine();

            // An index of -1 makes the parser use the column instead; returning null below reports
            // that this line does not continue the quote.
            return new BlockContinueImpl(-1, Parsing.isSpaceOrTab(line, start + 1) ? level + 2 : level + 1, false);
        }
        return null;
    }

    // a '>' at the given index of a line indented by fewer than four columns
    static boolean hasArrowAt(ParserState input, int start) {
        CharSequence line = input.getLine();

        // On a blank line the next non-space index equals the line length, so the length check
        // rejects it before charAt could go out of range.
        return input.getIndent() < 4 && start < line.length() && line.charAt(start) == '>';
    }

    @Override
    public final Block getBlock() {
        return this.block;
    }

    @Override
    public final boolean canContain(Block ss) {
        return true;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    public static final class ArrowMatcher extends AbstractBlockParserFactory {

        @Override
        public final BlockStart tryStart(ParserState input, MatchedBlockParser prevState) {
            int start = input.getNextNonSpaceIndex();
            if (hasArrowAt(input, start)) {
                int level = input.getColumn() + input.getIndent();
                CharSequence line = input.getLine();

                return new BlockStartImpl(new BlockParser[]{new ArrowBlockParser()}).atColumn(Parsing.isSpaceOrTab(line, start + 1) ? level + 2 : level + 1);
            }
            return null;
        }
    }
}
