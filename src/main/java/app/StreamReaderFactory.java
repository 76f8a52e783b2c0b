package app;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface StreamReaderFactory {
    /**
     * Interface fields are implicitly static final, so this runs once and is always true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        // A factory that provides no readers.
        StreamReaderFactory empty = () -> new StreamReader[0];
        return true;
    }

    /**
     * Both arguments are ignored by default.
     */
    default StreamReader[] fetchStreams(Uri uri, Map<String, List<String>> map) {
        return getStreams();
    }

    StreamReader[] getStreams();
}
