/*
 * A Component that reports its state and can be started and stopped.
 */
package app

public interface ManagedComponent : Component {
    public abstract fun getState(): ComponentState

    public abstract fun start()

    public abstract fun stop()
}
