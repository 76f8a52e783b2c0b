/*
 * Two-component float vector whose slots are the public fields v1 and v2, reached by index through
 * get and set for code written against FloatVector. The size is fixed at 2, and newVector and
 * reset both produce all-zero components.
 */
package app;

public final class FloatVector2 extends FloatVector {
    private final int size = 2;
    public float v1;
    public float v2;

    public FloatVector2(float v1, float v2) {
        super(null);
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final FloatVector newVector() {
        return new FloatVector2(0.0f, 0.0f);
    }

    @Override
    public final void reset() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
    }

    /**
     * Index 0 maps to v1 and 1 to v2; any other index, including negative ones, returns 0.0f
     * instead of throwing.
     */
    @Override
    public final float get(int index) {
        if (index == 0) {
            return this.v1;
        }
        if (index != 1) {
            return 0.0f;
        }
        return this.v2;
    }

    /**
     * Mirrors get: out-of-range indices are silently ignored, so set(5, x) leaves both fields
     * unchanged.
     */
    @Override
    public final void set(int index, float value) {
        if (index != 0) {
            if (index == 1) {
                this.v2 = value;
                return;
            }
            return;
        }
        this.v1 = value;
    }

    /**
     * Only another FloatVector2 can be equal, and both components are compared with primitive
     * float equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatVector2)) {
            return false;
        }
        FloatVector2 other = (FloatVector2) obj;
        if (other.v1 != this.v1 || other.v2 != this.v2) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two component hashes as 31 * h(v1) + h(v2), so swapping v1 and v2 usually
        // changes the hash.
        return (Float.hashCode(this.v1) * 31) + Float.hashCode(this.v2);
    }

    @Override
    public final String toString() {
        return "AnimationVector2D: v1 = " + this.v1 + ", v2 = " + this.v2;
    }
}
