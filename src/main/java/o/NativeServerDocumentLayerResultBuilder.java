/*
 * Builds NativeServerDocumentLayerResult messages, starting from its default instance. Each setter
 * writes one zzdb field through the message's access method and returns the builder for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class NativeServerDocumentLayerResultBuilder extends zzdw<NativeServerDocumentLayerResult, NativeServerDocumentLayerResultBuilder> implements zzfm {
    private NativeServerDocumentLayerResultBuilder() {
        super(NativeServerDocumentLayerResult.DEFAULT_INSTANCE);
    }

    public final NativeServerDocumentLayerResultBuilder setLayerData(zzdb value) {
        // When zzb is set, zzo runs before the write and the flag is cleared, so later setters go
        // straight to the write.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NativeServerDocumentLayerResult.access$5100((NativeServerDocumentLayerResult) this.zza, value);
        return this;
    }

    public final NativeServerDocumentLayerResultBuilder setDocumentData(zzdb value) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        NativeServerDocumentLayerResult.access$4900((NativeServerDocumentLayerResult) this.zza, value);
        return this;
    }

    /**
     * Package-level overload that starts from the same default instance as the private
     * constructor.
     */
    NativeServerDocumentLayerResultBuilder(byte b) {
        super(NativeServerDocumentLayerResult.DEFAULT_INSTANCE);
    }
}
