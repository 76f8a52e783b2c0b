/*
 * Default conversions that divide a value by getDensity() and pass it through xh.pxToDp. The
 * packed variants scale both halves of a 64-bit value and repack them in the other codec's format.
 */
package o;

import java.util.List;

public interface ScaledDensityScope extends n6 {
    @Override
    default float scaleIntToFloat(int i) {
        return xh.pxToDp(i / getDensity());
    }

    @Override
    default float scaleFloat(float f) {
        return xh.pxToDp(f / getDensity());
    }

    /**
     * One codec's empty sentinel maps straight to the other codec's sentinel, with no scaling.
     */
    @Override
    default long scalePackedLong(long j) {
        long packedWH;
        if (j != PackedFloatCodec.SENTINEL.emptyValue()) {
            float high = scaleComponent(PackedFloatCodec.high(j));
            float low = scaleComponent(PackedFloatCodec.low(j));
            // Masking the low word stops sign extension; without it, a negative float's bits would
            // fill the upper 32 bits.
            long highBits = Float.floatToIntBits(high);
            // the first value goes into the upper 32 bits, the second into the lower 32 bits
            packedWH = PackedFloatCodecAlt.fromBits(Float.floatToIntBits(low) & 0xffffffffL | highBits << 32);
        } else {
            packedWH = PackedFloatCodecAlt.SENTINEL.emptyValue();
        }
        return packedWH;
    }

    @Override
    default long scalePackedLongAlt(long j) {
        long packedWH;
        if (j != PackedFloatCodecAlt.SENTINEL.emptyValue()) {
            float high = scaleFloat(PackedFloatCodecAlt.high(j));
            float low = scaleFloat(PackedFloatCodecAlt.low(j));
            long highBits = Float.floatToIntBits(high);
            // the first value goes into the upper 32 bits, the second into the lower 32 bits
            packedWH = PackedFloatCodec.fromBits(Float.floatToIntBits(low) & 0xffffffffL | highBits << 32);
        } else {
            packedWH = PackedFloatCodec.SENTINEL.emptyValue();
        }
        return packedWH;
    }

    List<mg> findPlaceables(int i, long j);

}
