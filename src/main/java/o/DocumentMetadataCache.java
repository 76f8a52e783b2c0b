/*
 * Serves metadata entries by key through a delegate, which is built from the document id and
 * native server layer with this cache as its owner.
 */
package o;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

public final class DocumentMetadataCache {
    public final com.pspdfkit.internal.hd delegate;

    DocumentMetadataCache(DocumentId documentIdentifier, NativeServerDocumentLayer nativeServerDocumentLayer) {
        this.delegate = new com.pspdfkit.internal.hd(this, documentIdentifier, nativeServerDocumentLayer);
    }

    public final PlaybackParams<MetadataEntry> get(String key) {
        PlaybackParams<MetadataEntry> params;
        // Lookups lock on this instance, so concurrent get calls reach the delegate one at a time.
        synchronized (this) {
            params = this.delegate.a(key);
        }
        return params;
    }
}
