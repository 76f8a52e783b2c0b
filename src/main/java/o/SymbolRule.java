/*
 * Base handler for one delimiter character. It reports that character, rates with compare how two
 * operands pair, and in build moves the nodes between two chains under a new node holding the
 * symbol once or twice.
 */
package o;

public abstract class SymbolRule implements SymbolHandler {

    private final char symbol;


    protected SymbolRule(final char symbol) {
        super();
        this.symbol = symbol;
    }


    @Override
    public final char getSymbol() {
        return this.symbol;
    }


    @Override
    public final char getDefaultSymbol() {
        return this.symbol;
    }

    @Override
    public final int compare(final Operand interval, final Operand other) {

        // The inner if belongs to this one, so 0 needs both conditions. For example, weights 2 and
        // 4 give 4 % 3 = 1 and (2 + 4) % 3 = 0, so the result is 0; weights 3 and 3 fail the first
        // check.
        if (interval.isEmpty() || other.isFlagged())
            if ((other.getWeight() % 3) != 0
                    && (interval.getWeight() + other.getWeight()) % 3 == 0) {
                return 0;
            }
        // Returns 2 when both levels are at least 2 and 1 otherwise.
        if (interval.getLevel() >= 2 && other.getLevel() >= 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void build(final Chain start, final Chain end, final int count) {
        final String text = String.valueOf(this.symbol);
        ChainLink wrapper;
        // Only a count of exactly 1 gives a single symbol; any other count, including 0 or 3,
        // doubles it, so '*' becomes "**".
        if (count == 1) {
            wrapper = new SingleChain(text);
        } else {
            wrapper = new ChainBuilder(new java.lang.StringBuilder()
                                                .append(text)
                                                .append(text)
                                                .toString());
        }
        // The successor is read first because appending moves the node.
        ChainLink next;
        for (ChainLink node = start.head; node != null && node != end;
             node = next) {
            next = node.next;
            wrapper.append(node);
        }
        // The wrapper, now holding the nodes from the old head up to but not including end,
        // becomes start's head.
        start.setHead(wrapper);
    }

    @Override
    public final int getArity() {
        return 1;
    }
}
