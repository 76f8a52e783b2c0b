/*
 * A fixed-length, zero-filled float vector whose dot product runs over this vector's own length.
 */
package o

class FloatVector(private val size: Int) {
    val values: Array<Float> = Array(size, { 0f })

    fun dot(m: FloatVector): Float {
        var result = 0f
        for (i in 0 until size) {
            result += this.values[i] * m.values[i]
        }
        return result
    }
}
