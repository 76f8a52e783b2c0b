package o;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface UriDataSource extends ReadableSource {

    public interface Factory {
        UriDataSource create();
    }

    void addListener(TransferObserver transferObserver);

    void close() throws IOException;

    long open(SourceRequest request) throws IOException;

    Uri getUri();

    default Map<String, java.util.List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }
}
