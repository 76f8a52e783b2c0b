/*
 * A message class with two fields, broadcast and result. Bits 1 and 2 of bitField record whether
 * each one is set. The static block creates the single DEFAULT_INSTANCE and registers it with
 * zzec. newBuilder derives builders from that instance. zzg answers the base class's numbered
 * requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MigrationLevel
    extends zzec<MigrationLevel, MigrationLevelBuilder>
    implements zzfm {
    static final MigrationLevel DEFAULT_INSTANCE;
    int bitField;
    LazyBroadcastCoroutine broadcast;
    NativeServerDocumentLayerResult result;

    static {
        MigrationLevel instance = new MigrationLevel();
        DEFAULT_INSTANCE = instance;
        zzec.zzS(MigrationLevel.class, instance);
    }

    private MigrationLevel() { }

    static void setResult(MigrationLevel level, NativeServerDocumentLayerResult result) {
        level.result = result;
        // Bit 2 marks result as set, and setBroadcast uses bit 1, so setting both gives bitField
        // 3.
        level.bitField |= 2;
    }

    public static MigrationLevelBuilder newBuilder() {
        return (MigrationLevelBuilder) MigrationLevel.DEFAULT_INSTANCE.zzF();
    }

    static void setBroadcast(MigrationLevel level, LazyBroadcastCoroutine broadcast) {
        level.broadcast = broadcast;
        level.bitField |= 1;
    }

    @Override
    public final Object zzg(int what, Object first, Object second) {
        // Values of what map as follows: 1 returns byte 1, 3 passes DEFAULT_INSTANCE and a
        // three-element array to zzR, 4 returns a new instance, 5 a new builder, 6 the shared
        // default, and every other value returns null.
        int ordinal = what - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        return null;
                    }
                    return new MigrationLevelBuilder((byte)0);
                }
                return new MigrationLevel();
            }
            Object[] objects = new Object[3];
            objects[0] = "";
            objects[1] = "";
            objects[2] = "";
            return zzR(DEFAULT_INSTANCE, "", objects);
        }
        return Byte.valueOf((byte)1);
    }
}
