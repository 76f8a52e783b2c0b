package o;

/**
 * Builds and edits a tree of nodes of type {@code N}.
 */
public interface NodeApplier<N> {
    N current();

    void down(N node);

    void up();

    void insertTopDown(int index, N instance);

    void insertBottomUp(int index, N instance);

    void remove(int index, int count);

    void move(int from, int to, int count);

    void clear();

    /**
     * Does nothing by default; implementations may override it.
     */
    default void onEndChanges() {
    }
}
