/*
 * Every subclass reports the length of SourceValues.VALUES as its size, read anew on each call.
 */
package app;

public abstract class FixedSizeSource extends SizedSource {

    @Override
    public final int getSize() {
        return SourceValues.VALUES.length;
    }
}
