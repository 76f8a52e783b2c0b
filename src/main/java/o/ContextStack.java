/*
 * Resolves a context object for an event key. A holder stored on the current thread wins when its
 * value is at least this stack's priority. Otherwise the first active interceptor in a deque
 * handles the request. If neither applies, a new context bound to this instance is built.
 * Interceptors are added at the front, so the most recently added active one is asked first. The
 * deque is guarded by locking on itself, while listeners sit in a copy-on-write list.
 */
package o;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContextStack implements KMappedMarker {
    /**
     * Static, so every instance shares it, but each thread sees its own holder, which is null
     * until set on that thread.
     */
    static final ThreadLocal<setPageModeHandlerViewHolder> currentHolder;

    static {
        currentHolder = new ThreadLocal<>();
    }

    private final int priority;
    final List<PlayerKtSlideWithBackground2> listeners;
    private final MouseUpEventProvider provider;
    /**
     * Not thread-safe by itself, so every read and write here synchronizes on this deque.
     */
    private Deque<onActivityDestroyed> interceptors;

    public ContextStack(int priority, MouseUpEventProvider id) {
        this.interceptors = new LinkedList<>();
        this.listeners = new CopyOnWriteArrayList<>();
        this.priority = priority;
        this.provider = id;
    }

    @Override
    public final getMonthOfYear findIgnoreUnknownProperties(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread eventId, boolean isLatest) {

        getMonthOfYear interceptorContext = BuiltInFictitiousFunctionClassFactory();
        if (interceptorContext instanceof setPageModeHandlerViewHolder) {
            int id = ((setPageModeHandlerViewHolder) interceptorContext).native_onBookmarkMouseUpEvent();
            // Example: with priority 3, a holder value of 5 returns the fixed shared result and
            // skips the interceptors, while a value of 2 falls through.
            if (priority <= id) {
                return  getTrackFrustrations.ProtoBufTypeBuilder.BuiltInFictitiousFunctionClassFactory;
            }
        }
        // Either the current context has a lower priority or there is none; let the
        // first active interceptor handle it.
        synchronized (interceptors) {
            for (onActivityDestroyed interceptor : interceptors) {
                    if (interceptor.ProtoBufTypeBuilder()) {
                        return interceptor.findIgnoreUnknownProperties(eventId,  isLatest);
                    }
            }
        }
        // The runtime type of the key picks the context class, and only the specialised one also
        // receives the provider.
        if (eventId instanceof SelectBlockCreatorSelectBlockViewHolder) {
            return new setCurrentItemIndex(this, (SelectBlockCreatorSelectBlockViewHolder) eventId, isLatest, provider);
        }
        return new accessTrySelectDetailedResult(this, eventId, isLatest);
    }

    @Override
    public final getMonthOfYear native_onBookmarkMouseUpEvent(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread key) {
        // Same as the two-argument lookup with isLatest set to false.
        return findIgnoreUnknownProperties(key, false);
    }

    @Override
    public final getMonthOfYear BuiltInFictitiousFunctionClassFactory() {
        // Checks the first active interceptor before the thread-local holder, so the result can be
        // null when there is neither.
        synchronized (interceptors) {
            Iterator<onActivityDestroyed> iterator = interceptors.iterator();
            while (iterator.hasNext()) {
                onActivityDestroyed interceptor = iterator.next();
                if (interceptor.ProtoBufTypeBuilder()) {
                    return interceptor.BuiltInFictitiousFunctionClassFactory();
                }
            }
        }
        return currentHolder.get();
    }

    @Override
    public final AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread findIgnoreUnknownProperties() {
        synchronized (interceptors) {
            Iterator<onActivityDestroyed> iterator = interceptors.iterator();
            while (iterator.hasNext()) {
                onActivityDestroyed interceptor = iterator.next();
                if (interceptor.ProtoBufTypeBuilder()) {
                    return interceptor.findIgnoreUnknownProperties();
                }
            }
        }
        setPageModeHandlerViewHolder holder = currentHolder.get();
        // Returns null rather than throwing when this thread has no holder.
        return holder == null ? null : holder.effectTypeIsVoIP();
    }

    @Deprecated
    public final void native_onBookmarkMouseUpEvent(onActivityDestroyed interceptor) {
        synchronized (interceptors) {
            // Adding at the front makes the newest interceptor the first one consulted by every
            // lookup.
            interceptors.addFirst(interceptor);
        }
    }

    public final void native_onBookmarkMouseUpEvent(PlayerKtSlideWithBackground2 listener) {
        // The copy-on-write list lets listeners be added while another thread iterates without a
        // ConcurrentModificationException.
        listeners.add(listener);
    }
}
