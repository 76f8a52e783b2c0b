/*
 * Holds one mutable count, starting at zero, as a plain field.
 */
package o

data class InAppCounter(@JvmField var count: Int = 0)
