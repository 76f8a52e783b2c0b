/*
 * Holds configuration flags and integer settings keyed by a name hash, optionally together with
 * the plain name. The secondary constructor computes that hash as
 * NavDestination.createRoute(name).hashCode() and records the name. Builder.build takes that path
 * when name is set and otherwise falls back to the raw nameHash. equals and hashCode both cover
 * all ten fields.
 */
package o

import androidx.navigation.NavDestination
class SdkConfig constructor(
    val enabled: Boolean,
    val visible: Boolean,
    internal val nameHash: Int,
    internal val locked: Boolean,
    internal val hidden: Boolean,
    val mode: Int,
    val count: Int,
    val level: Int,
    val index: Int
) {
    /**
     * Stays null for instances made through the primary constructor, and it remains publicly
     * writable afterwards.
     */
    var name: String? = null

    constructor(
        enabled: Boolean,
        visible: Boolean,
        name: String,
        locked: Boolean,
        hidden: Boolean,
        mode: Int,
        count: Int,
        level: Int,
        index: Int
    ) : this(
        enabled,
        visible,
        NavDestination.createRoute(name).hashCode(),
        locked,
        hidden,
        mode,
        count,
        level,
        index
    ) {
        // Set after delegation because the primary constructor receives only the hash.
        this.name = name
    }

    class Builder {
        internal var enabled: Boolean = false
        internal var visible: Boolean = false
        /**
         * Read by build only when name is null.
         */
        var nameHash: Int = -1
        var name: String? = null
        var locked: Boolean = false
        var hidden: Boolean = false
        /**
         * These -1 defaults pass through to the built instance unchanged if they are never
         * assigned.
         */
        var mode: Int = -1
        var count: Int = -1
        var level: Int = -1
        var index: Int = -1

        fun build(): SdkConfig {
            val localName = name
            return if (localName != null) {
                SdkConfig(
                    enabled,
                    visible,
                    localName,
                    locked,
                    hidden,
                    mode,
                    count,
                    level,
                    index
                )
            } else {
                SdkConfig(
                    enabled, visible, nameHash, locked, hidden, mode, count, level, index
                )
            }
        }
    }

    override fun equals(otherAny: Any?): Boolean {
        if (this === otherAny) return true
        val other = otherAny ?: return false
        if (javaClass != other.javaClass) return false
        other as SdkConfig
        // An instance made through the primary constructor and a named instance with the same hash
        // still differ here, because their name values differ: null versus the string.
        if (enabled != other.enabled
            || visible != other.visible
            || nameHash != other.nameHash
            || name != other.name
            || locked != other.locked
            || hidden != other.hidden
            || mode != other.mode
            || count != other.count
            || level != other.level
            || index != other.index
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = if (enabled) 1 else 0
        result = 31 * result + if (visible) 1 else 0
        result = 31 * result + nameHash
        // name is mutable, so reassigning it changes the hash; avoid doing that while the instance
        // sits in a hash-based collection.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + if (locked) 1 else 0
        result = 31 * result + if (hidden) 1 else 0
        result = 31 * result + mode
        result = 31 * result + count
        result = 31 * result + level
        result = 31 * result + index
        return result
    }
}
