/*
 * Callbacks that attach a SeekMap, select a TrackOutput by id and type, and reset; NOOP rejects
 * every call with UnsupportedOperationException.
 */
package o;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

public interface SeekMapCallbacks {
   SeekMapCallbacks NOOP = new SeekMapCallbacks() {
      @Override
      public final void attach(SeekMap seekMap) {
         throw new UnsupportedOperationException();
      }

      @Override
      public final TrackOutput select(int id, int type) {
         throw new UnsupportedOperationException();
      }

      @Override
      public final void reset() {
         throw new UnsupportedOperationException();
      }
   };

   void attach(SeekMap seekMap);

   TrackOutput select(int id, int type);

   void reset();
}
