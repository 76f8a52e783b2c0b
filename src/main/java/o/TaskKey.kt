/*
 * Data class pairing an integer id with a name; toString labels them differently from the property
 * names.
 */
package o

data class TaskKey(@JvmField val id: Int, @JvmField val name: String) {
    override fun toString() = "addLongTask(effectTypeIsVoIP=$id, findIgnoreUnknownProperties=$name)"
}
