/*
 * Subclasses get an id that defaults to a random UUID's high 64 bits.
 */
package o

import java.util.UUID

sealed class UniqueLongId (
    val id: Long = UUID.randomUUID().mostSignificantBits,
)
