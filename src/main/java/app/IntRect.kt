/*
 * Holds an integer rectangle as its four edges and prints it in fromLTRB form.
 */
package app

data class IntRect(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {

    override fun toString(): String = "IntRect.fromLTRB($left, $top, $right, $bottom)"

    companion object {
        init {
            IntRect(0, 0, 0, 0)
        }
    }
}
