/*
 * Copies animation vectors component by component, either into a new vector from newVector or into
 * an existing one, looping over the destination's size.
 */
package app

import androidx.compose.animation.core.AnimationVector

fun <T : AnimationVector> copyVector(original: T): T {
    val newVector = original.newVector()
    for (i in 0 until newVector.size) {
        newVector[i] = original[i]
    }
    @Suppress("UNCHECKED_CAST")
    return newVector as T
}

fun <T : AnimationVector> copyVectorInto(dst: T, src: T) {
    for (i in 0 until dst.size) {
        dst[i] = src[i]
    }
}
