/*
 * Builds count FloatVector objects of one size up front, so every slot is filled; a count of zero
 * gives an empty array.
 */
package o;

public final class FloatVectorArray {
    public final FloatVector[] vectors;

    public FloatVectorArray(int count, int size) {
        FloatVector[] vectors = new FloatVector[count];
        for (int index = 0; index < count; index++) {
            vectors[index] = new FloatVector(size);
        }
        this.vectors = vectors;
    }
}
