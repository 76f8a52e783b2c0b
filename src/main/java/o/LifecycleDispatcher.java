/*
 * Holds Glide lifecycle listeners and broadcasts to them: start() sends onDestroy, pause() sends
 * onStart and resume() sends onStop to every current listener. The started and paused flags
 * remember the last broadcast, so a listener added later is called at once with the matching
 * callback.
 */
package o;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so listeners are held weakly and drop out once nothing else
     * references them; the set is not synchronized.
     */
    private final Set<LifecycleListener> observers = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean started;
    private boolean paused;

    @Override
    public final void addListener(LifecycleListener observer) {
        observers.add(observer);
        // started takes precedence over paused, and when neither is set the listener gets onStop;
        // started is never cleared here, so after start() every new listener gets onDestroy.
        if (started) {
            observer.onDestroy();
        } else if (paused) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener observer) {
        observers.remove(observer);
    }

    public final void pause() {
        paused = true;
        // Iterating over a snapshot lets callbacks add or remove listeners without disturbing the
        // loop.
        Iterator it = Util.getSnapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleListener observer = (LifecycleListener) it.next();
            observer.onStart();
        }
    }

    public final void resume() {
        paused = false;
        Iterator it = Util.getSnapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleListener observer = (LifecycleListener) it.next();
            observer.onStop();
        }
    }

    public final void start() {
        started = true;
        Iterator it = Util.getSnapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleListener observer = (LifecycleListener) it.next();
            observer.onDestroy();
        }
    }
}
