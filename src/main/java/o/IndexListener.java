/*
 * Callbacks for changes at list positions: change, insert, move and remove.
 */
package o;

public interface IndexListener {
    void onChanged(int position, int count);

    void onInserted(int position);

    boolean onMoved(int fromPosition, int toPosition);

    void onRemoved(int position);

}
