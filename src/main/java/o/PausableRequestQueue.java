package o;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class PausableRequestQueue {
    /**
     * The set has weak keys, so a request nobody else references can drop out without cancel().
     */
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
    /**
     * These are strong references, which keep paused requests reachable until resume() or
     * cancel().
     */
    public final List<Request> pausedRequests = new ArrayList<>();
    public boolean isPaused;

    /**
     * Removes a {@link Request} from the queue and releases it.
     *
     * @param request the request to cancel, may be null
     * @return true if the request was null or was removed from the queue, false otherwise
     */
    public boolean cancel(Request request) {
        if (request == null) {
            return true;
        }

        boolean removedFromRequests = requests.remove(request);
        // pausedRequests.remove runs before the ||, so the request is taken out of both
        // collections. clear() runs at most once per call.
        boolean canceled = pausedRequests.remove(request) || removedFromRequests;
        if (canceled) {
            request.clear();
        }
        return canceled;
    }

    /**
     * Pauses all running requests.
     */
    public void pause() {
        isPaused = true;
        // Iterate over a snapshot of the requests.
        for (Request request : Util.getSnapshot(requests)) {
            if (request.isRunning()) {
                request.pause();
                pausedRequests.add(request);
            }
        }
    }

    /**
     * Resumes all requests that are neither done nor running.
     */
    public void resume() {
        isPaused = false;
        // Resumes every unfinished, non-running request in the set, not only those that pause()
        // recorded.
        for (Request request : Util.getSnapshot(requests)) {
            if (!request.isComplete()) {
                // don't resume requests twice
                if (!request.isRunning()) {
                    request.begin();
                }
            }
        }

        pausedRequests.clear();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(super.toString())
                .append("{numRequests=")
                .append(requests.size())
                .append(", isPaused=")
                .append(isPaused)
                .append("}")
                .toString();
    }
}
