package o;

/**
 * Container block opened by '>' lines, which may hold any other block.
 */
public final class ArrowBlockParser extends AbstractBlockParser {

    private final ArrowBlock block = new ArrowBlock();

    @Override
    public final BlockContinuation tryContinue(LineState input) {
        int start = input.getIndex();
        if (hasArrowAt(input, start)) {
            int level = input.getColumn() + input.getIndent();
            CharSequence line = input.getLine();

            // Content starts one column after the '>', or two if a space follows it. For example,
            // column 0, indent 2 and "  > x" give level 2 and content at column 4.
            return new ColumnContinuation(-1, ParsingUtil.isSpaceAt(line, start + 1) ? level + 2 : level + 1, false);
        }
        // No '>' here, so this line does not continue the block.
        return null;
    }

    // a '>' at the given index of a line indented by fewer than four columns
    static boolean hasArrowAt(LineState input, int start) {
        CharSequence line = input.getLine();

        return input.getIndent() < 4 && start < line.length() && line.charAt(start) == '>';
    }

    @Override
    public final BlockNode getBlock() {
        return this.block;
    }

    @Override
    public final boolean canContain(BlockNode ss) {
        // Any block may be nested inside.
        return true;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }

    /**
     * Opens a new block on a '>' line, placing content by the same column rule as tryContinue.
     */
    public static final class ArrowMatcher extends BlockParserFactory {

        @Override
        public final BlockStart tryStart(LineState input, OpenBlockState prevState) {
            int start = input.getIndex();
            if (hasArrowAt(input, start)) {
                int level = input.getColumn() + input.getIndent();
                CharSequence line = input.getLine();

                return new ParserStart(new BlockParser[]{new ArrowBlockParser()}).atColumn(ParsingUtil.isSpaceAt(line, start + 1) ? level + 2 : level + 1);
            }
            return null;
        }
    }
}
