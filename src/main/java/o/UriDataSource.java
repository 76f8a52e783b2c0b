/*
 * Describes a readable source that open starts from a DataSpec, returning a long, and that close
 * releases. Reads come from DataReader, TransferListeners can be attached, and Factory creates new
 * instances.
 */
package o;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface UriDataSource extends DataReader {

    public interface Factory {
        UriDataSource create();
    }

    void addListener(TransferListener transferObserver);

    void close() throws IOException;

    long open(DataSpec request) throws IOException;

    Uri getUri();

    /**
     * Implementations that have no headers inherit an immutable empty map.
     */
    default Map<String, java.util.List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }
}
