/*
 * apply asks the subclass for a value and stores any non-null one in the visitor's root under the
 * mutator's key and value.
 */
package o;

public abstract class TagPolicyBase extends TagPolicy {
    public abstract Object createValue(Slots slots, RenderContext context, Mutator mutator);

    @Override
    public final void apply(RenderVisitor visitor, Renderer renderer, Mutator mutator) {
        // For a root mutator, the parent is applied first, so its value is stored before this one.
        if (mutator.isRoot()) {
            apply(visitor, renderer, mutator.getParent());
        }
        Object createValue = createValue(visitor.getSlots(), visitor.getContext(), mutator);
        if (createValue != null) {
            Values.put(visitor.getRoot(), createValue, mutator.getKey(), mutator.getValue());
        }
    }
}
