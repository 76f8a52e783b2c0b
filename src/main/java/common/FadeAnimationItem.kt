/*
 * Pairs a value with a composable transition lambda as a value type. Equality and hash cover both
 * fields, so items match only when the values are equal and the transitions compare equal.
 */
package common

import androidx.compose.runtime.Composer
internal class FadeAnimationItem<T>(
    val value: T,
    val transition: ((Composer, Int) -> Unit, Composer, Int) -> Unit
) {

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=$value, transition=$transition)"
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so it is still allowed.
        var result = value?.hashCode() ?: 0
        result = 31 * result + transition.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeAnimationItem<*>) return false

        if (this.value != other.value) return false
        if (this.transition != other.transition) return false

        return true
    }
}
