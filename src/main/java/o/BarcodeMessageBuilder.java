/*
 * Builds BarcodeMessage values by writing two int fields into the message held by the base
 * builder, starting from BarcodeMessage.defaultInstance; each setter returns the builder so calls
 * chain.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessageBuilder extends zzdw<BarcodeMessage, BarcodeMessageBuilder> implements zzfm
{
    private BarcodeMessageBuilder() {
        super(BarcodeMessage.defaultInstance);
    }
    
    public final BarcodeMessageBuilder setFirst(final int value) {
        // When zzb is set, zzo runs and the flag is cleared before the field is written; setSecond
        // repeats the same step.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        BarcodeMessage.access$4900((BarcodeMessage)this.zza, value);
        return this;
    }
    
    public final BarcodeMessageBuilder setSecond(final int value) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        BarcodeMessage.access$5100((BarcodeMessage)this.zza, value);
        return this;
    }
    
    /**
     * The byte argument is ignored; this constructor does the same as the private one.
     */
    BarcodeMessageBuilder(final byte unused) {
        super(BarcodeMessage.defaultInstance);
    }
}
