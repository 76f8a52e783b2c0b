/*
 * Holds a mutable float sample paired with a long time, with equality, hashing and text based on
 * both fields.
 */
package o;

public final class DataPointAtTime {
    public float dataPoint;
    public long time;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    @Override
    public final String toString() {
        long time = this.time;
        float dataPoint = this.dataPoint;
        return "DataPointAtTime(time=" + time + ", dataPoint=" + dataPoint + ')';
    }

    @Override
    public final int hashCode() {
        // Hashes time, multiplies by 31 and adds the float's hash, so equal objects get equal
        // hashes.
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DataPointAtTime)) {
                return false;
            }
            DataPointAtTime dataPointAtTime = (DataPointAtTime) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
            // Float.hashCode.
            if (this.time != dataPointAtTime.time || Float.compare(this.dataPoint, dataPointAtTime.dataPoint) != 0) {
                return false;
            }
        }
        return true;
    }
}
