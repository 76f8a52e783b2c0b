/*
 * Mutable holder for size, height, two colors, two characters and a percentage.
 */
package o;

public final class SampleState {
    public int height;
    public char leftChar;
    public int percentage;
    public int primaryColor;
    public char rightChar;
    public int secondaryColor;
    public int size;
}
