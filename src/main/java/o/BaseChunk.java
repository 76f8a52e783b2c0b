package o;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.Loader;

import java.util.List;
import java.util.Map;

/**
 * One chunk load. Byte counts, URI and headers come from the counting wrapper around the source.
 */
public abstract class BaseChunk implements Loader.BuiltInFictitiousFunctionClassFactory {
    public final CountingSource requestHolder;

    public final LoadSpec loader;
    public final int dataType;
    public final int reason;
    public final Object data;
    public final long startTimeUs;
    public final long endTimeUs;
    public final TrackFormat format;
    public final long chunkId;

    public BaseChunk(UpstreamSource source, LoadSpec loader, int dataType, TrackFormat format, int reason, Object data, long startTimeUs, long endTimeUs) {
        // Wrapping the source lets the accessors below report this chunk's traffic.
        this.requestHolder = new CountingSource(source);
        this.loader = loader;
        this.dataType = dataType;
        this.format = format;
        this.reason = reason;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // A new id is drawn for each chunk at construction.
        this.chunkId = LoadTaskIds.newId();
    }

    /**
     * These three accessors return whatever requestHolder holds at the time of the call.
     */
    public final long bytesLoaded() {
        return this.requestHolder.bytesRead;
    }

    public final Uri getUri() {
        return this.requestHolder.lastUri;
    }

    public final Map<String, List<String>> getResponseHeaders() {
        return this.requestHolder.lastResponseHeaders;
    }
}
