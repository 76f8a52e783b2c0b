/*
 * Holds one delimiter's kind, symbol and greedy and anchored flags with a mutable start and end,
 * linked to a previous delimiter and a parent; the SegmentInfo getters return the fields as they
 * are.
 */
package o;

/**
 * Start and end both begin at 1; kind, symbol and flags are fixed once built.
 */
public final class Delimiter implements SegmentInfo {
    public Delimiter previous;
    public int start = 1;
    public int end = 1;
    public final Kind kind;
    public final char symbol;
    public final boolean greedy;
    public final boolean anchored;
    public Delimiter parent;

    /**
     * The glyph argument is stored as symbol; previous is left null until something assigns it.
     */
    public Delimiter(Kind kind, char glyph, boolean greedy, boolean anchored, Delimiter parent) {
        this.kind = kind;
        this.symbol = glyph;
        this.greedy = greedy;
        this.anchored = anchored;
        this.parent = parent;
    }

    @Override
    public final boolean isGreedy() {
        return this.greedy;
    }

    @Override
    public final boolean isAnchored() {
        return this.anchored;
    }

    @Override
    public final int getStart() {
        return this.start;
    }

    @Override
    public final int getEnd() {
        return this.end;
    }
}
