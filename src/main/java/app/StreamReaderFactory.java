/*
 * A functional interface whose one abstract method, getStreams, returns an array of Extractor.
 * fetchStreams ignores its Uri and header map and delegates to getStreams.
 */
package app;

import android.net.Uri;
import androidx.media3.extractor.Extractor;

import java.util.List;
import java.util.Map;

public interface StreamReaderFactory {
    boolean initialized = initialize();

    static boolean initialize() {
        // A factory that provides no readers.
        StreamReaderFactory empty = () -> new Extractor[0];
        return true;
    }

    default Extractor[] fetchStreams(Uri uri, Map<String, List<String>> map) {
        return getStreams();
    }

    Extractor[] getStreams();
}
