/*
 * Callbacks.Callback type whose DEFAULT field holds a shared DefaultSharedCallback instance.
 */
package app;

public interface SharedCallback
extends Callbacks.Callback {
    public static final SharedCallback DEFAULT = new DefaultSharedCallback();
}
