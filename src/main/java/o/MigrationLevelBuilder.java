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

    /**
     * Returns this so that setters can be chained.
     */
    public final MigrationLevelBuilder setComparator(ComparatorValue comparatorValue) {
        // zzo runs only while zzb is set. The flag is then cleared, so later setters skip it.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        MigrationLevel.access$4900((MigrationLevel) this.zza, (ComparatorResult) comparatorValue.zzj());
        return this;
    }

    public final MigrationLevelBuilder setVisibility(VisibilityValue visibilityValue) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        MigrationLevel.access$5100((MigrationLevel) this.zza, (VisibilityResult) visibilityValue.zzj());
        return this;
    }
}
