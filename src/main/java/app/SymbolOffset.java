/*
 * Mutable holder pairing one char symbol with an int offset.
 */
package app;

public final class SymbolOffset {
    public char symbol;
    public int offset;
}
