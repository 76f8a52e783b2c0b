/*
 * Registers a callback, and adds or removes lifecycle listeners and lifecycles; each add has a
 * matching remove except the callback.
 */
package o;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EventDispatcher
{
    void addCallback(final Function0<Unit> p0);
    
    void addListener(final LifecycleListener p0);
    
    void addLifecycle(final Lifecycle2 p0);
    
    void removeListener(final LifecycleListener p0);
    
    void removeLifecycle(final Lifecycle2 p0);
}
