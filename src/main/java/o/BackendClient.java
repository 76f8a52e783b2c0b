package o;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface BackendClient {
  /**
   * Sends a request and returns the backend's response.
   */
  BackendResponse send(SendRequest request);

  TransportEvent decorate(TransportEvent event);
}
