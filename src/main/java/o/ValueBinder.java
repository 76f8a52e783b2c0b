package o;

/**
 * Listens to a ValueHolder and passes each value set on it to the given IntTarget.
 */
final public class ValueBinder implements ValueHolder.Listener {
    private IntTarget target;

    /**
     * Creates the binder for the given target.
     * @param target The target that will receive value updates
     */
    public ValueBinder(IntTarget target) {
        this.target = target;
    }

    @Override
    public final void onValueSet(ValueHolder object, int value) {
        // Every value is forwarded unchanged. The holder argument is ignored, so one binder can
        // serve several holders.
        target.setValue(value);
    }
}
