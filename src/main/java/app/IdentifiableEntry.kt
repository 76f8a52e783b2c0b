/*
 * Sealed base that gives each entry a random UUID string unless one is passed.
 */
package app

import java.util.UUID

internal sealed class IdentifiableEntry(
    @JvmField var uuid: String = UUID.randomUUID().toString()
)
