/*
 * Writer contract: done and cancelled queries, a callback, prepare, start, and a write that can
 * throw IOException.
 */
package o;

import java.io.IOException;

public interface SegmentWriter {
    boolean isDone();

    boolean isCancelled();

    boolean write(resolveValueParameters input) throws IOException;

    SegmentWriter prepare();

    void setCallback(setFabCradleRoundedCornerRadius callback);

    void start();
}
