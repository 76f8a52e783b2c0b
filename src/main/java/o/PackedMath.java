package o;

public final class PackedMath {
    // Multiplies each packed float component by the matching component of factor.
    public static final long multiply(long value, long factor) {
        float x = FloatPair.first(value) * FactorPair.first(factor);
        float y = FloatPair.second(value) * FactorPair.second(factor);
        return FloatPair.of((((long) Float.floatToIntBits(x)) << 32) | (((long) Float.floatToIntBits(y)) & 4294967295L));
    }
}
