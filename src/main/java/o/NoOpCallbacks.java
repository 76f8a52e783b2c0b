/*
 * State callbacks whose start, update and stop methods all do nothing.
 */
package o;

final class NoOpCallbacks implements StateCallbacks {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onStop() {
    }
}
