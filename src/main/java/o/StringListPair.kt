/*
 * Holds two string lists with value-based equality and hashing. bothEmpty is computed once at
 * construction.
 */
package o

class StringListPair private constructor(
    @JvmField val firstList: List<String>,
    @JvmField val secondList: List<String>,
) {
    @JvmField
    val bothEmpty: Boolean = firstList.isEmpty() && secondList.isEmpty()

    /**
     * This gives two empty lists, so bothEmpty is true.
     */
    constructor() : this(emptyList(), emptyList())

    override fun toString(): String =
        "executeOnLoadAppScripts(ProtoBufTypeBuilder=$firstList, effectTypeIsVoIP=$secondList)"

    /**
     * This hash uses both lists, matching equals, which compares them by content.
     */
    override fun hashCode(): Int = firstList.hashCode() * 31 + secondList.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringListPair) return false
        if (firstList != other.firstList) return false
        if (secondList != other.secondList) return false
        return true
    }

    /**
     * The primary constructor is private, so callers outside the class pass their lists through
     * create.
     */
    companion object {
        @JvmStatic
        fun create(
            first: List<String>,
            second: List<String>
        ): StringListPair = StringListPair(
            firstList = first,
            secondList = second
        )
    }
}
