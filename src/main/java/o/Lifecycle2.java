/*
 * Start, stop and destroy callbacks for an implementing component.
 */
package o;

public interface Lifecycle2 {
   void onStart();

   void onStop();

   void onDestroy();
}
