/*
 * Holds a list's name, entries and checked flag as read-only fields on a BaseState built with
 * fresh Margins and null, with equality and hashing taken from those three fields only.
 */
package app

class ListState private constructor(
  name: String? = null,
  items: List<ListEntry>? = null,
  checked: Boolean = false,
) :
  BaseState(
    Margins(),
    null,
  ) {
  @JvmField
  val name: String?
  @JvmField
  val items: List<ListEntry>?
  @JvmField
  val checked: Boolean

  init {
    this.name = name
    this.items = items
    this.checked = checked
  }

  /**
   * The only public way to build one, so every instance made here has a null name, null items and
   * false.
   */
  constructor() : this(null, null, false)

  override fun toString(): String {
    return "getRect(BuiltInFictitiousFunctionClassFactory=" +
      name +
      ", findIgnoreUnknownProperties=" +
      items +
      ", native_onBookmarkMouseUpEvent=" +
      checked +
      ')'
  }

  /**
   * Example: null name, null items, checked true gives (0*31+0)*31+1 = 1.
   */
  override fun hashCode(): Int {
    val nameHash =
      (name?.hashCode()
        ?: 0)
    val itemsHash = items?.hashCode() ?: 0
    val flagInt = if (checked) 1 else 0
    return (nameHash * 31 +
      itemsHash) * 31 +
      (if (flagInt != 0) 1 else flagInt)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ListState) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (items != other.items) {
      return false
    }
    return checked ==
      other.checked
  }
}
