/*
 * Sealed base whose id defaults to the high 64 bits of a random UUID.
 */
package app

import java.util.UUID

sealed class UniqueItem(
    val id: Long = UUID.randomUUID().mostSignificantBits,
)
