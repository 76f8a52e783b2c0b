/*
 * Notified when a view of type T is attached or detached.
 */
package o;

import android.view.View;

public interface ViewAttachCallbacks<T extends View> {
   void onViewAttached(T view);

   void onViewDetached(T view);
}
