package o;

/** Cursor state of PrireRoDB_Impl$5's hidden-string routine (kept as the callers use it; decodes nothing). */
public final class DecodeState {
    public int index;
    public int shift;
    public char current;
    public char value;
}
