/*
 * Source of media samples that can report readiness, raise a pending load error, read into buffers
 * and skip ahead.
 */
package o;

import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {
    void maybeThrowError() throws IOException;

    boolean isReady();

    int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i);

    int skipData(long j);
}
