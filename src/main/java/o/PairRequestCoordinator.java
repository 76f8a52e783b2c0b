/*
 * Coordinates two Glide requests where the thumb request is a fallback. begin starts only the full
 * request, and the thumb request is begun only when the full one fails. Both requests must be
 * assigned to the public fields before use, since several methods call them directly. Each
 * request's state is tracked under the lock passed in, and status is forwarded to an optional
 * parent coordinator, with this pair standing in for both children.
 */
package o;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class PairRequestCoordinator implements RequestCoordinator, Request {
    public volatile Request fullRequest;
    private RequestCoordinator.RequestState fullState = RequestCoordinator.RequestState.CLEARED;
    /**
     * Supplied by the caller rather than created here; every state read and write except in
     * isEquivalentTo happens under it.
     */
    private final Object lock;
    private final RequestCoordinator parent;
    public volatile Request thumbRequest;
    private RequestCoordinator.RequestState thumbState = RequestCoordinator.RequestState.CLEARED;

    public PairRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // Calling begin again while the full request runs does nothing, and the thumb request
            // is never started here.
            if (!(this.fullState == RequestState.RUNNING)) {
                this.fullState = RequestState.RUNNING;
                this.fullRequest.begin();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.fullState = RequestState.CLEARED;
            this.fullRequest.clear();
            // The full request is always cleared, but the thumb request only if it left CLEARED,
            // so a never-started fallback is not cleared.
            if (this.thumbState != RequestState.CLEARED) {
                this.thumbState = RequestState.CLEARED;
                this.thumbRequest.clear();
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            if (this.fullState == RequestState.RUNNING) {
                this.fullState = RequestState.PAUSED;
                this.fullRequest.pause();
            }
            if (this.thumbState == RequestState.RUNNING) {
                this.thumbState = RequestState.PAUSED;
                this.thumbRequest.pause();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        synchronized (this.lock) {
            // True when either child runs, for example after the full request failed and the thumb
            // request took over.
            if (this.fullState != RequestState.RUNNING) {
                if (this.thumbState != RequestState.RUNNING) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.SUCCESS || this.thumbState == RequestState.SUCCESS;
        }
        return z;
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullState == RequestState.CLEARED && this.thumbState == RequestState.CLEARED;
        }
        return z;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (request instanceof PairRequestCoordinator) {
            PairRequestCoordinator pairRequestCoordinator = (PairRequestCoordinator) request;
            // Checked without the lock; two pairs match only when their full requests and their
            // thumb requests are each equivalent.
            if (this.fullRequest.isEquivalentTo(pairRequestCoordinator.fullRequest) && this.thumbRequest.isEquivalentTo(pairRequestCoordinator.thumbRequest)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            // A child may act only if the parent, when present, allows this pair and canNotify
            // accepts that child; the next two methods follow the same rule.
            z = (this.parent == null || this.parent.canSetImage(this)) && canNotify(request);
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            z = (this.parent == null || this.parent.canNotifyStatusChanged(this)) && canNotify(request);
        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            z = (this.parent == null || this.parent.canNotifyCleared(this)) && canNotify(request);
        }
        return z;
    }

    // The thumb request only counts once the full request has failed.
    private boolean canNotify(Request request) {
        // For example, while the full request is RUNNING or SUCCESS the thumb request is refused;
        // once onRequestFailed marks the full request FAILED, it is accepted.
        return request.equals(this.fullRequest) || (this.fullState == RequestState.FAILED && request.equals(this.thumbRequest));
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullRequest.isAnyResourceSet() || this.thumbRequest.isAnyResourceSet();
        }
        return z;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Whichever child succeeded, the parent hears the success as coming from this pair.
            if (request.equals(this.fullRequest)) {
                this.fullState = RequestState.SUCCESS;
            } else if (request.equals(this.thumbRequest)) {
                this.thumbState = RequestState.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.onRequestSuccess(this);
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Only a thumb failure reaches the parent, since no fallback is left.
            if (request.equals(this.thumbRequest)) {
                this.thumbState = RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
                return;
            }
            // Any other request is taken as the full one: it is marked FAILED and the thumb
            // request starts unless already running, and the parent is not told.
            this.fullState = RequestState.FAILED;
            if (this.thumbState != RequestState.RUNNING) {
                this.thumbState = RequestState.RUNNING;
                this.thumbRequest.begin();
            }
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator coordinator;
        synchronized (this.lock) {
            // Walks up through the parents to the topmost coordinator, or returns this pair when
            // there is no parent.
            coordinator = this.parent != null ? this.parent.getRoot() : this;
        }
        return coordinator;
    }
}
