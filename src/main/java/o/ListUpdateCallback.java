/*
 * Receives insert, remove and change notifications for ranges of positions, optionally with a
 * payload for changes.
 */
package o;

public interface ListUpdateCallback {
   void onInserted(int position, int count);

   void onRemoved(int position, int count);

   void onChanged(int position, int count);

   void onChanged(int position, int count, Object payload);
}
