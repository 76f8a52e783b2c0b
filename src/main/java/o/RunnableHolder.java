/*
 * Mutable holder whose one public field keeps a Runnable, initially null.
 */
package o;

public final class RunnableHolder {
    public Runnable runnable;
}
