package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a stack of earlier values so each setValue can be undone in reverse order. The history is
 * never trimmed, so it grows with every set.
 */
public abstract class ValueHistory<T> implements UndoableValue<T> {
    private final T initialValue;
    private T current;
    private final List<T> history = new ArrayList<>();

    public ValueHistory(T initialValue) {
        this.initialValue = initialValue;
        current = this.initialValue;
    }

    /**
     * Returns the initial value of the managed value.
     */
    public final T getInitialValue() {
        return initialValue;
    }

    /**
     * Returns the current value.
     *
     * @return the current value
     */
    @Override
    public final T getValue() {
        return current;
    }

    /**
     * Sets a new value and adds the current value to the history.
     *
     * @param value the new value
     */
    @Override
    public final void setValue(T value) {
        history.add(current);
        current = value;
    }

    /**
     * Restores the value that was current before the last one was set and removes it from the history.
     *
     * @throws IllegalStateException if the history is empty
     */
    @Override
    public final void undo() {
        if (history.isEmpty()) {
            throw new IllegalStateException("Check failed.");
        }
        current = history.remove(history.size() - 1);
    }

    @Override
    public final void reset() {
        // The history is cleared first, so an undo straight after a reset throws.
        history.clear();
        current = initialValue;
        // Runs last, so subclasses already see the initial value restored.
        onReset();
    }

    /**
     * Called after the value has been reset to its initial value.
     */
    protected abstract void onReset();
}
