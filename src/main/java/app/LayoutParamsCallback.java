/*
 * Declares two ways to pass a Runnable on: post, and postDelayed with the delay first.
 */
package app;

public interface LayoutParamsCallback {
    void post(Runnable runnable);

    void postDelayed(long delay, Runnable runnable);
}
