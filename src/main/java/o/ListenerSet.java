/*
 * Keeps listeners of type T and delivers events to them in order, restricting most calls to the
 * handler looper's thread when checkThread is true. queueEvent records an event together with a
 * snapshot of the current listeners, and flushEvents moves queued events into a draining queue and
 * runs them one by one, allowing nested flushes. Each listener is wrapped in a ListenerHolder
 * whose pending flags reach the IterationEvent when that listener is removed or the set is
 * released. add shares a lock with release, so listeners can be added from any thread but are
 * ignored after release.
 */
package o;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
   /**
    * Holders compare by their listener, so adding a listener equal to one already present leaves
    * the set unchanged.
    */
   public final CopyOnWriteArraySet<ListenerHolder<T>> listeners;
   public final HandlerFactory handlerFactory;
   public boolean checkThread;
   final HandlerWrapper handler;
   final ListenerSet.IterationEvent<T> iterationEvent;
   private final Object listenersLock;
   /**
    * Events being run by the outermost flushEvents call; the head stays in place until it has
    * finished running.
    */
   private final ArrayDeque<Runnable> flushingEvents;
   private final ArrayDeque<Runnable> queuedEvents;
   private boolean released;

   public ListenerSet(Looper looper, HandlerFactory handlerFactory, ListenerSet.IterationEvent<T> iterationEvent) {
      this(
         new CopyOnWriteArraySet<ListenerSet.ListenerHolder<T>>(),
         looper,
         handlerFactory,
         iterationEvent,
         true
      );
   }

   public ListenerSet(
      CopyOnWriteArraySet<ListenerSet.ListenerHolder<T>> listeners,
      Looper looper,
      HandlerFactory handlerFactory,
      ListenerSet.IterationEvent<T> iterationEvent,
      boolean checkThread
   ) {
      this.handlerFactory = handlerFactory;
      this.listeners = listeners;
      this.iterationEvent = iterationEvent;
      this.listenersLock = new Object();
      this.flushingEvents = new ArrayDeque<>();
      this.queuedEvents = new ArrayDeque<>();
      this.handler = handlerFactory.createHandler(looper, new ListenerSetCallback(this));
      this.checkThread = checkThread;
   }

   /**
    * Skips the thread check and relies on the lock shared with release instead, so a listener
    * added after release is silently dropped.
    */
   public final void add(T listener) {
      synchronized (this.listenersLock) {
         if (!this.released) {
            this.listeners.add(new ListenerSet.ListenerHolder<T>(listener));
         }
      }
   }

   public final void remove(T listener) {
      this.checkCurrentThread();
      // The copy-on-write iterator walks a snapshot, so removing from listeners inside the loop is
      // allowed; pending flags are delivered before the holder is removed.
      Iterator<ListenerSet.ListenerHolder<T>> iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         ListenerSet.ListenerHolder<T> holder = iterator.next();
         if (holder.listener.equals(listener)) {
            holder.invoke(this.iterationEvent);
            this.listeners.remove(holder);
         }
      }
   }

   public final void queueEvent(int eventFlag, ListenerSet.Event<T> event) {
      this.checkCurrentThread();
      // Copying here fixes the recipients when the event is queued, so listeners added before the
      // flush do not receive it.
      CopyOnWriteArraySet listenerSnapshot = new CopyOnWriteArraySet(this.listeners);
      this.queuedEvents.add(new QueuedEvent(listenerSnapshot, eventFlag, event));
   }

   public final void flushEvents() {
      this.checkCurrentThread();
      if (!this.queuedEvents.isEmpty()) {
         // A message is posted only when none is already waiting, so repeated flushes do not pile
         // up messages.
         if (!this.handler.hasPendingMessage()) {
            HandlerWrapper handler = this.handler;
            handler.sendMessage(handler.obtainMessage(0));
         }

         boolean wasIdle = this.flushingEvents.isEmpty();
         this.flushingEvents.addAll(this.queuedEvents);
         this.queuedEvents.clear();
         // A nested call leaves the draining to the outer call.
         if (!wasIdle) {
            return;
         }

         // Each head runs before it is removed, so a flushEvents call made from inside run finds
         // the queue non-empty, appends its events and returns rather than starting a second
         // drain.
         while (!this.flushingEvents.isEmpty()) {
            this.flushingEvents.peekFirst().run();
            this.flushingEvents.removeFirst();
         }
      }
   }

   public final void release() {
      this.checkCurrentThread();
      // Setting this under the lock means a concurrent add either lands before this point and is
      // cleared below, or sees released and does nothing.
      synchronized (this.listenersLock) {
         this.released = true;
      }

      Iterator<ListenerSet.ListenerHolder<T>> iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         iterator.next().invoke(this.iterationEvent);
      }

      this.listeners.clear();
   }

   private void checkCurrentThread() {
      // Throws IllegalStateException when checkThread is true and the caller is not on the
      // looper's thread; with checkThread false any thread passes.
      if (this.checkThread && Thread.currentThread() != this.handler.getLooper().getThread()) {
         throw new IllegalStateException();
      }
   }

   static final class ListenerHolder<T> {
      public final T listener;
      FlagSet.Builder flagsBuilder;
      /**
       * Gates invoke: once cleared, invoke does not call the event again until this is set again,
       * so pending flags are delivered at most once.
       */
      boolean needsInvoke;
      boolean flushed;

      public ListenerHolder(T listener) {
         this.listener = listener;
         this.flagsBuilder = new FlagSet.Builder();
      }

      public final void invoke(ListenerSet.IterationEvent<T> event) {
         // Marks the holder as flushed even when nothing is pending, as during remove or release.
         this.flushed = true;
         if (this.needsInvoke) {
            this.needsInvoke = false;
            event.invoke(this.listener, this.flagsBuilder.build());
         }
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return other != null && this.getClass() == other.getClass()
               ? this.listener.equals(((ListenerSet.ListenerHolder<?>)other).listener)
               : false;
         }
      }

      @Override
      public final int hashCode() {
         return this.listener.hashCode();
      }
   }

   public interface Event<T> {
      void invoke(T listener);
   }

   public interface IterationEvent<T> {
      void invoke(T listener, FlagSet flags);
   }
}
