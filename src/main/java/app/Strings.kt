/*
 * Wraps an Int in a value class with seven named constants, 0 through 6. The internal constructor
 * keeps other modules from making new values, and equality follows the wrapped Int.
 */
package app

@JvmInline
public value class Strings internal constructor(
    private val value: Int,
) {
    companion object {
        val Option0: Strings = Strings(0)

        val Option1: Strings = Strings(1)

        val Option2: Strings = Strings(2)

        val Option3: Strings = Strings(3)

        val Option4: Strings = Strings(4)

        val Option5: Strings = Strings(5)

        val Option6: Strings = Strings(6)
    }

}
