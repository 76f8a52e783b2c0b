/*
 * Declares a callback that takes no arguments and returns nothing, run through execute.
 */
package o;

public interface Action3 {
    void execute();
}
