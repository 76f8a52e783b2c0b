/*
 * Defines callbacks for the lifecycle of an event: started, prepared, progress, completed,
 * cancelled and failed, each with an empty default so observers override only what they use.
 * Dispatcher holds a list of Registration pairs, each a Handler plus an observer, along with an id
 * and event. Each dispatch method walks that list, wraps the matching callback in a Runnable, and
 * passes the registration's handler and the Runnable to Dispatch.invoke.
 */
package o;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public interface EventObserver {
   default void onStarted(int id, EventSource.Event event) {
   }

   default void onCompleted(int id, EventSource.Event event) {
   }

   default void onProgress(int id, EventSource.Event event, int progress) {
   }

   default void onCancelled(int id, EventSource.Event event) {
   }

   default void onPrepared(int id, EventSource.Event event) {
   }

   default void onFailed(int id, EventSource.Event event, Exception error) {
   }

   public static final class Dispatcher {
      /**
       * CopyOnWriteArrayList iterators work on a snapshot, so registrations added or removed
       * during a dispatch loop take effect from the next dispatch and never cause
       * ConcurrentModificationException.
       */
      public final CopyOnWriteArrayList<Registration> handlers;
      /**
       * The id and event are fixed for this Dispatcher and passed unchanged to every callback it
       * issues.
       */
      public final int id;
      public final EventSource.Event event;

      public Dispatcher() {
         // Default dispatcher: no registrations, id 0 and no event.
         this(new CopyOnWriteArrayList<Registration>(), 0, (EventSource.Event)null);
      }

      /**
       * The list is stored as given, so Dispatchers built on the same list share the same
       * registrations.
       */
      public Dispatcher(CopyOnWriteArrayList<Registration> handlers, int id, EventSource.Event event) {
         this.handlers = handlers;
         this.id = id;
         this.event = event;
      }

      /**
       * Every dispatch method follows this pattern: a two-element array holding the handler, then
       * a Runnable, goes to Dispatch.invoke, whose result is cast to Boolean and ignored. A
       * non-Boolean result would throw ClassCastException.
       */
      public final void dispatchProgress(final int progress) {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            // The observer is read into a local before the Runnable is built, so later
            // reassignment of the public Registration field does not change which observer this
            // Runnable calls.
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            // progress is captured here, so each Runnable reports the value given to this call.
            args[1] = new Runnable() {
               public final void run() {
                  observer.onProgress(Dispatcher.this.id, Dispatcher.this.event, progress);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * Same pattern as dispatchProgress, calling onPrepared with no extra argument.
       */
      public final void dispatchPrepared() {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            args[1] = new Runnable() {
               public final void run() {
                  observer.onPrepared(Dispatcher.this.id, Dispatcher.this.event);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * The same exception instance is captured and given to every registered observer.
       */
      public final void dispatchFailed(final Exception error) {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            args[1] = new Runnable() {
               public final void run() {
                  observer.onFailed(Dispatcher.this.id, Dispatcher.this.event, error);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * Same pattern as dispatchProgress, calling onStarted.
       */
      public final void dispatchStarted() {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            args[1] = new Runnable() {
               public final void run() {
                  observer.onStarted(Dispatcher.this.id, Dispatcher.this.event);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * Same pattern as dispatchProgress, calling onCompleted.
       */
      public final void dispatchCompleted() {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            args[1] = new Runnable() {
               public final void run() {
                  observer.onCompleted(Dispatcher.this.id, Dispatcher.this.event);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * Same pattern as dispatchProgress, calling onCancelled.
       */
      public final void dispatchCancelled() {
         Iterator<Registration> iterator = this.handlers.iterator();

         while(iterator.hasNext()) {
            Object[] args = new Object[2];
            Registration registration = iterator.next();
            final EventObserver observer = registration.observer;
            args[0] = registration.handler;
            args[1] = new Runnable() {
               public final void run() {
                  observer.onCancelled(Dispatcher.this.id, Dispatcher.this.event);
               }
            };
            ((Boolean)Dispatch.invoke(args, 946275051, -946275050, (int)System.currentTimeMillis())).booleanValue();
         }

      }

      /**
       * Pairs an observer with the Handler passed alongside its callbacks. Both fields are public
       * and mutable.
       */
      public static final class Registration {
         public Handler handler;
         public EventObserver observer;

         public Registration(Handler handler, EventObserver observer) {
            this.handler = handler;
            this.observer = observer;
         }
      }
   }
}
