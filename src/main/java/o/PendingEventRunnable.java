/*
 * Runnable that delivers a stored pending event to its receiver whenever it is run.
 */
package o;

public final class PendingEventRunnable implements Runnable {
   public final EventReceiver.PendingEvent eventData;
   public final EventReceiver target;

   public PendingEventRunnable(EventReceiver.PendingEvent event, EventReceiver receiver) {
      this.eventData = event;
      this.target = receiver;
   }

   @Override
   public final void run() {
      EventReceiver.PendingEvent event = this.eventData;
      // Both arguments are read from the held event object at run time, not at construction.
      this.target.onEvent(event.firstArgument, event.secondArgument);
   }
}
