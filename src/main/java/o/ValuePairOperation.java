/*
 * Base for operations that carry two fixed integers; each subclass applies them to an
 * OperationTarget.
 */
package o;

public abstract class ValuePairOperation {
    public final int firstValue;
    public final int secondValue;

    public abstract void apply(OperationTarget target);

    public ValuePairOperation(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
