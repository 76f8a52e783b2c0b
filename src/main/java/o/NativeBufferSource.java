/*
 * Declares a buffer source's open, readiness, timeout and blocking controls, plus its buffer and
 * pending result.
 */
package o;

import java.nio.ByteBuffer;

public interface NativeBufferSource {
   boolean isOpen();

   void setTimeout(long timeout);

   void setBlocking(boolean blocking);

   boolean isReady();

   ByteBuffer buffer();

   AsyncResult<Void> pending();
}
