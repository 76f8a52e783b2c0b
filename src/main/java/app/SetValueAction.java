/*
 * Deferred action that, when applied, sets one float property on a target to a fixed value.
 */
package app;

public final class SetValueAction implements ActionDispatcher.Action {
    public final ValueTarget.Property property;
    public final float value;

    public SetValueAction(ValueTarget.Property property, float value) {
        this.property = property;
        this.value = value;
    }

    @Override
    public final void apply(Object obj) {
        ((ValueTarget) obj).setValue(this.property, this.value);
    }
}
