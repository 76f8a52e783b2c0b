/*
 * Declares a protobuf-lite message holding two ints, each with a presence bit in bitField0. The
 * static setters set the bit and then store the value. The static block builds and registers the
 * shared default instance, which newBuilder uses to create builders.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class IntPairMessage extends zzec implements zzfm {
    static final IntPairMessage DEFAULT_INSTANCE;
    int bitField0;
    public int firstValue;
    public int secondValue;
    private byte memoizedIsInitialized = 2;

    private IntPairMessage() {
    }

    // Dispatches the protobuf-lite operations by their index.
    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // Index 1 returns the memoized initialized flag, which starts at 2.
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new IntPairMessage();
        }
        if (i2 == 4) {
            return new IntPairMessageBuilder((byte) 0);
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        // Reached for index 2 and for any index outside 1 to 6. A non-null obj sets the flag to 1
        // and a null obj sets it to 0.
        this.memoizedIsInitialized = (byte) (obj != null ? 1 : 0);
        return null;
    }

    static {
        IntPairMessage defaultInstance = new IntPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        zzec.zzS(IntPairMessage.class, defaultInstance);
    }

    public static IntPairMessageBuilder newBuilder() {
        return (IntPairMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    static void setSecondValue(IntPairMessage message, int value) {
        // Bit 2 marks secondValue as set, while setFirstValue uses bit 1 for firstValue; both
        // setters OR their bit in, so earlier bits stay.
        message.bitField0 |= 2;
        message.secondValue = value;
    }

    static void setFirstValue(IntPairMessage message, int value) {
        message.bitField0 |= 1;
        message.firstValue = value;
    }
}
