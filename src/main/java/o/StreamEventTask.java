/*
 * Wraps one event, an id and two long values, as a Runnable for a dispatcher entry. When run, it
 * passes the three values unchanged to that entry's listener.
 */
package o;

public final class StreamEventTask implements Runnable {
   public final StreamEvents.Callback.Dispatcher.Entry target;
   public final int id;
   public final long firstValue;
   public final long secondValue;

   @Override
   public final void run() {
      StreamEvents.Callback.Dispatcher.Entry entry = this.target;
      int id = this.id;
      long first = this.firstValue;
      long second = this.secondValue;
      // The listener is read from the entry when the task runs, not when it is built.
      entry.listener.onEvent(id, first, second);
   }

   public StreamEventTask(StreamEvents.Callback.Dispatcher.Entry target, int id, long firstValue, long secondValue) {
      this.target = target;
      this.id = id;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }
}
