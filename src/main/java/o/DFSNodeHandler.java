/*
 * Declares position-based cursor and node access over a sequence, with a default end-of-sequence
 * check.
 */
package o;

public interface DFSNodeHandler<T, V extends DfsNode> {
    T cursorAt(long position);

    long endPosition();

    boolean isEmpty();

    T cursor();

    V telemetryPermitted(long position);

    NodeTraversal<T, V> telemetryPermitted();

    /**
     * Example: with endPosition 10, positions 10 and 11 report true and 9 reports false.
     */
    default boolean isAtOrAfterEnd(long position) {
        return position >= endPosition();
    }
}
