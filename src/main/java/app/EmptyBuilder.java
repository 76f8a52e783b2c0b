/*
 * Builder type whose constructors both pass Address.zza to the superclass; the byte overload only
 * lets package code create one.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EmptyBuilder extends zzdw implements zzfm {
    private EmptyBuilder() {
        super(Address.zza);
    }

    EmptyBuilder(byte unused) {
        super(Address.zza);
    }
}
