/*
 * Base class for a single media load. It wraps the supplied DataSource in a StatsDataSource and
 * keeps the request spec, the type and reason codes, the format, opaque data, and the start and
 * end times of the load in microseconds. The read statistics returned by the accessors come from
 * that wrapper, and each instance takes a fresh load id when it is built.
 */
package o;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.exoplayer.source.LoadEventInfo;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import java.util.List;
import java.util.Map;

public abstract class BaseChunk implements Loader.Loadable {
    public final StatsDataSource dataSource;

    public final DataSpec dataSpec;
    public final int dataType;
    public final int reason;
    public final Object data;
    public final long startTimeUs;
    public final long endTimeUs;
    public final Format format;
    public final long chunkId;

    public BaseChunk(DataSource source, DataSpec dataSpec, int dataType, Format format, int reason, Object data, long startTimeUs, long endTimeUs) {
        // Only reads made through this wrapper are counted, so bytesLoaded, getUri and
        // getResponseHeaders stay zero or empty for any reads made on the raw source.
        this.dataSource = new StatsDataSource(source);
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.format = format;
        this.reason = reason;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.chunkId = LoadEventInfo.getNewId();
    }

    /**
     * These three accessors return whatever dataSource holds at the time of the call.
     */
    public final long bytesLoaded() {
        return this.dataSource.getBytesRead();
    }

    public final Uri getUri() {
        return this.dataSource.getLastOpenedUri();
    }

    public final Map<String, List<String>> getResponseHeaders() {
        return this.dataSource.getLastResponseHeaders();
    }
}
