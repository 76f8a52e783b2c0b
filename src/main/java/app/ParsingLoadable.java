/*
 * Loads one resource through a statistics-counting wrapper around a DataSource and parses it with
 * the supplied Parser. The public constructor turns a Uri into a DataSpec. load opens the source,
 * hands the stream to the parser and stores the parsed value in result, which is volatile so
 * another thread can read it after load returns.
 */
package app;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable<T> implements Loader.Loadable {
    public final DataSpec dataSpec;
    public final StatsDataSource dataSource;
    public final int dataType;
    public final long loadTaskId;
    private final Parser<? extends T> parser;
    public volatile T result;

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }

    public ParsingLoadable(DataSource dataSource, Uri uri, int dataType, Parser<? extends T> parser) {
        this(dataSource, createDataSpec(uri), dataType, parser);
    }

    private ParsingLoadable(DataSource dataSource, DataSpec dataSpec, int dataType, Parser<? extends T> parser) {
        this.dataSource = new StatsDataSource(dataSource);
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.parser = parser;
        this.loadTaskId = LoadEventInfo.getNewId();
    }

    private static DataSpec createDataSpec(Uri uri) {
        DataSpec.Builder builder = new DataSpec.Builder();
        builder.uri = uri;
        builder.flags = 1;
        return builder.build();
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // The byte count is reset so it covers only this load attempt.
        this.dataSource.bytesRead = 0;
        LoadRequest loadRequest = new LoadRequest(this.dataSource, this.dataSpec);
        try {
            if (!loadRequest.opened) {
                loadRequest.dataSource.open(loadRequest.dataSpec);
                loadRequest.opened = true;
            }
            // The URI given to the parser comes from the underlying source after opening, not from
            // dataSpec.
            this.result = this.parser.parse(this.dataSource.upstream.getUri(), loadRequest);
        } finally {
            // Release happens in finally, so it runs whether opening or parsing succeeds or
            // throws.
            LoadTracker.release(new Object[]{loadRequest}, 1743850429, -1743850412, (int) System.currentTimeMillis());
        }
    }
}
