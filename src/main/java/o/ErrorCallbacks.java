/*
 * Listener reporting that an operation completed or failed with an IOException.
 */
package o;

import java.io.IOException;

public interface ErrorCallbacks {
   interface Listener {
      void onComplete();

      void onError(IOException error);
   }
}
