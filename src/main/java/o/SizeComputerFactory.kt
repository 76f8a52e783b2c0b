/*
 * Builds a SizeComputer for a given AnnotatedText. default() returns one shared factory that pairs
 * the text with SizeCanvas.default().
 */
package o

interface SizeComputerFactory {
    fun create(text: AnnotatedText): SizeComputer

    companion object {
        private val instance: SizeComputerFactory = DefaultSizeComputerFactory
        fun default() = instance

        private object DefaultSizeComputerFactory : SizeComputerFactory {
            override fun create(text: AnnotatedText): SizeComputer =
                SizeComputer(
                    text,
                    SizeCanvas.default()
                )
        }
    }
}
