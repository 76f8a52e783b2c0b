/*
 * Declares a backend contract with two operations: sending a request to obtain a response, and
 * decorating one event into another.
 */
package o;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface BackendClient {
  BackendResponse send(BackendRequest request);

  EventInternal decorate(EventInternal event);
}
