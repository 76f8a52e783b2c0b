/*
 * Supplies Callback objects, each exposing a single no-argument invoke action.
 */
package o;

public interface CallbackProvider {

    public interface Callback {
        void invoke();
    }

    Callback createCallback();
}
