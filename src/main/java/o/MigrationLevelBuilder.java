/*
 * Builds MigrationLevel messages starting from its default instance; each setter unwraps the given
 * value with zzj() and writes it into the message under construction, returning the builder for
 * chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MigrationLevelBuilder extends zzdw<MigrationLevel, MigrationLevelBuilder> implements zzfm {
    private MigrationLevelBuilder() {
        super(MigrationLevel.DEFAULT_INSTANCE);
    }

    MigrationLevelBuilder(byte b) {
        super(MigrationLevel.DEFAULT_INSTANCE);
    }

    public final MigrationLevelBuilder setComparator(ComparatorValue comparatorValue) {
        // When zzb is set, zzo runs once and the flag is cleared before the write, so later
        // setters skip it until zzb is set again.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        MigrationLevel.setBroadcast((MigrationLevel) this.zza, (LazyBroadcastCoroutine) comparatorValue.zzj());
        return this;
    }

    public final MigrationLevelBuilder setVisibility(VisibilityValue visibilityValue) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        MigrationLevel.setResult((MigrationLevel) this.zza, (NativeServerDocumentLayerResult) visibilityValue.zzj());
        return this;
    }
}
