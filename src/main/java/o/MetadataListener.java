/*
 * Callback that receives a media3 Metadata object through its single method.
 */
package o;

import androidx.media3.common.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
