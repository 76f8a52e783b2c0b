package o;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

public interface UndoHistory {

    /**
     * @return true if an edit can be undone
     */
    boolean canUndo();

    /**
     * Declared to throw UndoEditFailedException, so callers check canUndo first.
     */
    void undo() throws UndoEditFailedException;

    boolean canRedo();

    /**
     * Declared to throw RedoEditFailedException, so callers check canRedo first.
     */
    void redo() throws RedoEditFailedException;

    /**
     * Add new listener to the undo history.
     *
     * @param listener {@link UndoHistoryChangeListener} to be attached.
     */
    void addOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);

    /**
     * Remove listener from the undo history.
     *
     * @param listener {@link UndoHistoryChangeListener} to be removed.
     */
    void removeOnUndoHistoryChangeListener(UndoHistoryChangeListener listener);
}
