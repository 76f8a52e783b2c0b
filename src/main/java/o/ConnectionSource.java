/*
 * Describes a source that exposes a VideoSink and a timestamp and notifies listeners on their own
 * Handler threads. ListenerRegistry keeps handler–listener pairs; dispatchEvent posts one task per
 * live holder, and removeListener flags holders before dropping them so that pending posts skip
 * delivery.
 */
package o;


import androidx.media3.exoplayer.video.VideoSink;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ConnectionSource {
  void registerListener(Handler handler, Listener listener);

  void removeListener(Listener listener);

  VideoSink getVideoSink();

  long getTimestamp();

  interface Listener {
    void onEvent(int streamChangeType, long offsetMs, long durationMs);

    final class ListenerRegistry {

      static final class ListenerHolder {

        final Handler handler;
        final Listener listener;
        boolean removed;

        public ListenerHolder(Handler handler, Listener listener) {
          this.handler = handler;
          this.listener = listener;
        }
      }

      /**
       * The copy-on-write list lets dispatch iterate a snapshot while listeners are removed
       * concurrently, with no ConcurrentModificationException.
       */
      final CopyOnWriteArrayList<ListenerHolder> holders = new CopyOnWriteArrayList<>();

      public void removeListener(Listener listener) {
        // Matching is by identity and the scan continues after a match, so every holder of that
        // listener is removed.
        for (ListenerHolder holder : holders) {
          if (holder.listener == listener) {
            // A dispatch still iterating an older snapshot skips it, and events already posted
            // are not delivered to the listener.
            holder.removed = true;
            holders.remove(holder);
          }
        }
      }

      public void dispatchEvent(int streamChangeType, long offsetMs, long durationMs) {
        for (ListenerHolder holder : holders) {
          if (!holder.removed) {
            holder.handler.post(
                () -> {
                  // Checked again on the handler thread because removal can happen after the task
                  // was posted.
                  if (!holder.removed) {
                    holder.listener.onEvent(streamChangeType, offsetMs, durationMs);
                  }
                });
          }
        }
      }
    }
  }
}
