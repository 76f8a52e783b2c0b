/*
 * Package-private callback with a single execute method that takes and returns nothing.
 */
package o;

interface SafeWriter {
    void execute();
}
