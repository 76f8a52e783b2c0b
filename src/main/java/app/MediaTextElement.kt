/*
 * Content element that pairs an id with a MediaTextConfig and never has an action. Equality
 * compares id, action and config, while the hash uses only id and config.
 */
package app

class MediaTextElement(
  override val id: String,
  @JvmField val config: MediaTextConfig) :
  ContentElement(id, null) {
  override val action: com.prirero.android.models.AppScriptInfo? = null

  /**
   * 961 is 31 squared, so id is weighted above config; the always-null action adds nothing.
   */
  override fun hashCode(): Int = id.hashCode() * 961 + config.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MediaTextElement) {
      return false
    }

    val state: MediaTextElement = other

    if (id != state.id) {
      return false
    }

    if (action != state.action) {
      return false
    }

    if (config != state.config) {
      return false
    }

    return true
  }

  override fun toString(): String {
    return "MediaTextElement(id=$id, action=$action, config=$config)"
  }
}
