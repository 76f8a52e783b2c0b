/*
 * Creates a ChunkExtractor for a media stream from its URI, formats, timestamp adjuster, response
 * headers and input; DEFAULT holds a shared DefaultExtractorFactory.
 */
package app;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ExtractorFactory {

    public static final ExtractorFactory DEFAULT = new DefaultExtractorFactory();

    ChunkExtractor open(Uri uri, Format format, List<Format> muxedFormats, TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders, ExtractorInput input, PlayerId playerId) throws IOException;
}
