/*
 * Runnable that calls onChanged on every listener of one ListenerSet, passing that set.
 */
package o;

public final class ListenerNotifier implements Runnable {
   private ListenerSet listeners;

   public ListenerNotifier(ListenerSet listeners) {
      this.listeners = listeners;
   }

   @Override
   public final void run() {
      ListenerSet set = this.listeners;
      for (ListenerSet.Listener listener : set.listeners) {
         listener.onChanged(set);
      }

   }
}
