/*
 * Keeps camera sessions in three insertion-ordered sets (starting, active and closed), all guarded
 * by one lock, and exposes a CameraDevice.StateCallback that reacts to the device. markStarting
 * puts a session in the starting set. markActive moves it to active and then closes every session
 * listed ahead of it, while markStopped closes those ahead and drops it from starting. On error or
 * disconnect, starting and active sessions are first reported to their listeners through the
 * executor. On error, disconnect or close, all sets are emptied and the starting and active
 * sessions are closed.
 */
package o;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class CameraStateTracker {

    /**
     * A single adapter per tracker, returned by every getStateCallback call; its handlers snapshot
     * and clear the sets below.
     */
    private final CameraDevice.StateCallback stateCallback = new StateCallbackAdapter();
    final Executor executor;

    final Object lock = new Object();
    /**
     * Insertion order matters, because stopPrevious closes sessions by their position here, and
     * adding a session twice keeps its first place.
     */
    final Set<CameraSession> activeCompanions = new LinkedHashSet<>();
    final Set<CameraSession> closedCompanions = new LinkedHashSet<>();
    final Set<CameraSession> startingCompanions = new LinkedHashSet<>();

    public CameraStateTracker(Executor executor) {
        this.executor = executor;
    }

    public CameraDevice.StateCallback getStateCallback() {
        return stateCallback;
    }

    static void stopAll(Set<CameraSession> list) {
        for (CameraSession companion : list) {
            companion.getListener().onDeviceLost(companion);
        }
    }

    // Closes every tracked session that comes before the given one.
    private void stopPrevious(CameraSession base) {
        // Walks active sessions and then starting ones, each oldest first; if base is in neither
        // set, every session is closed. With active [A, B] and starting [C], base C closes A and
        // B.
        for (CameraSession companion : allList()) {
            if (companion == base) {
                break;
            }
            companion.close();
        }
    }

    List<CameraSession> activeList() {
        synchronized (lock) {
            return new ArrayList<>(activeCompanions);
        }
    }

    List<CameraSession> closedList() {
        synchronized (lock) {
            return new ArrayList<>(closedCompanions);
        }
    }

    List<CameraSession> startingList() {
        synchronized (lock) {
            return new ArrayList<>(startingCompanions);
        }
    }

    /**
     * The nested getters take the same lock again, which Java monitors allow; sessions in the
     * closed set are not included.
     */
    List<CameraSession> allList() {
        synchronized (lock) {
            List<CameraSession> companions = new ArrayList<>();
            companions.addAll(activeList());
            companions.addAll(startingList());
            return companions;
        }
    }

    void markStarting(CameraSession companion) {
        synchronized (lock) {
            startingCompanions.add(companion);
        }
    }

    void markStopped(CameraSession companion) {
        // This runs before the removal so that the session is still found in the starting set, and
        // only the sessions ahead of it are closed.
        stopPrevious(companion);
        synchronized (lock) {
            startingCompanions.remove(companion);
        }
    }

    void markActive(CameraSession companion) {
        synchronized (lock) {
            activeCompanions.add(companion);
            startingCompanions.remove(companion);
        }

        stopPrevious(companion);
    }

    void forget(CameraSession companion) {
        synchronized (lock) {
            activeCompanions.remove(companion);
            closedCompanions.remove(companion);
        }
    }

    void markClosed(CameraSession companion) {
        synchronized (lock) {
            closedCompanions.add(companion);
        }
    }

    private final class StateCallbackAdapter extends CameraDevice.StateCallback {

        @Override
        public final void onOpened(CameraDevice camera) {
        }

        @Override
        public final void onError(CameraDevice camera, int error) {
            // The snapshot is taken before resetAll empties the sets, so listeners still hear of
            // each starting and active session.
            stopCompanions();
            resetAll();
        }

        @Override
        public final void onClosed(CameraDevice camera) {
            resetAll();
        }

        @Override
        public final void onDisconnected(CameraDevice camera) {
            stopCompanions();
            resetAll();
        }

        private void stopCompanions() {
            Set<CameraSession> list = new LinkedHashSet<>();
            synchronized (lock) {
                list.addAll(startingCompanions);
                list.addAll(activeCompanions);
            }
            executor.execute(() -> stopAll(list));
        }

        private void resetAll() {
            List<CameraSession> list;
            synchronized (lock) {
                // The list is copied before clearing so that the loop below still reaches those
                // sessions; members of the closed set are only dropped.
                list = allList();
                startingCompanions.clear();
                activeCompanions.clear();
                closedCompanions.clear();
            }

            for (CameraSession companion : list) {
                companion.close();
            }
        }
    }

}
