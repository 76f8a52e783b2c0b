/*
 * Ignores both arguments and returns a new LifecycleOwnerHolder on every call.
 */
package o;

public final class LifecycleOwnerStateFactory implements StateFactory {
    @Override
    public final Object create(SwipeState state, CloseMode closeMode) {
        return new LifecycleOwnerHolder();
    }
}
