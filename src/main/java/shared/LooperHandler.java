package shared;

import android.os.Looper;

/**
 * Handler-like access to a looper: queued items, posted runnables and pending checks.
 */
public interface LooperHandler {
   Item get(int code);

   Looper getLooper();

   boolean hasCallbacks(long time);

   Item obtain(int code, Object value);

   Item obtain(int code, int arg1, int arg2);

   void setMode(int mode);

   boolean post(Runnable runnable);

   void reset();

   boolean hasPending(int code);

   boolean remove(Item item);

   boolean isEmpty();

   /**
    * A queued unit of work; obtain builds one from a code and its arguments.
    */
   public interface Item {
      void execute();
   }
}
