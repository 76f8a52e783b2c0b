/*
 * Supplies a Material corner size that stays the same for every shape, ignoring the bounds passed
 * in, and treats two instances holding the same float as equal.
 */
package o;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ConstantValue implements CornerSize {
    private final float value;

    public ConstantValue(float f) {
        this.value = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConstantValue)) {
            return false;
        }
        // Compares with primitive ==, so a NaN value equals only the very same instance.
        return this.value == ((ConstantValue) other).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }
}
