package o;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements ObservableLifecycle {
    /**
     * Observers are held weakly, so a caller must keep its own reference or the observer may
     * disappear.
     */
    private final Set<LifecycleObserver> observers = Collections.newSetFromMap(new WeakHashMap<>());
    private boolean started;
    private boolean paused;

    /**
     * A new observer is told the current state at once. Started wins over paused, and neither flag
     * means resumed.
     */
    @Override
    public final void addObserver(LifecycleObserver observer) {
        observers.add(observer);
        if (started) {
            observer.onStarted();
        } else if (paused) {
            observer.onPaused();
        } else {
            observer.onResumed();
        }
    }

    @Override
    public final void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public final void pause() {
        // The flag is set before notifying, so an observer added from a callback receives the new
        // state.
        paused = true;
        Iterator it = CollectionUtil.snapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleObserver observer = (LifecycleObserver) it.next();
            observer.onPaused();
        }
    }

    public final void resume() {
        paused = false;
        Iterator it = CollectionUtil.snapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleObserver observer = (LifecycleObserver) it.next();
            observer.onResumed();
        }
    }

    public final void start() {
        // Nothing clears started, so later observers always get onStarted.
        started = true;
        Iterator it = CollectionUtil.snapshot(observers).iterator();
        while (it.hasNext()) {
            LifecycleObserver observer = (LifecycleObserver) it.next();
            observer.onStarted();
        }
    }
}
