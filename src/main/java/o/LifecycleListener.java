/*
 * Callbacks for start, stop and destroy; an implementer must provide all three.
 */
package o;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
