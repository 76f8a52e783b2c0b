/*
 * Wraps another DataSource and forwards every call to it, adding up the bytes that its reads
 * return. It also caches the URI and response headers from the latest open. The public fields let
 * callers read the running total and the cached values directly.
 */
package o;


import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class BytesCountingDataSource implements DataSource {
   /**
    * Running total across all opens. It is never reset here, so reusing the instance keeps adding
    * to it.
    */
   public long bytesRead;
   public final DataSource upstream;
   public Uri uri;
   public Map<String, java.util.List<String>> responseHeaders;

   public BytesCountingDataSource(DataSource upstream) {
      this.upstream = upstream;
      this.uri = Uri.EMPTY;
      this.responseHeaders = Collections.emptyMap();
   }

   @Override
   public final void addTransferListener(TransferListener transferListener) {
      this.upstream.addTransferListener(transferListener);
   }

   @Override
   public final long open(DataSpec dataSpec) throws IOException {
      // The request URI and empty headers are set before opening, so if the upstream open throws,
      // these fields still describe the failed request.
      this.uri = dataSpec.uri;
      this.responseHeaders = Collections.emptyMap();

      long result = this.upstream.open(dataSpec);
      // Replaced after a successful open because upstream may report a different URI, for example
      // after a redirect.
      this.uri = this.upstream.getUri();
      this.responseHeaders = this.upstream.getResponseHeaders();

      return result;
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int bytesRead = this.upstream.read(buffer, offset, length);
      // A return of -1 marks end of input, so it is not added to the total.
      if (bytesRead != -1) {
         this.bytesRead += (long)bytesRead;
      }

      return bytesRead;
   }

   @Override
   public final Uri getUri() {
      // Asks upstream each time rather than returning the cached uri field.
      return this.upstream.getUri();
   }

   @Override
   public final Map<String, java.util.List<String>> getResponseHeaders() {
      return this.upstream.getResponseHeaders();
   }

   @Override
   public final void close() throws IOException {
      this.upstream.close();
   }
}
