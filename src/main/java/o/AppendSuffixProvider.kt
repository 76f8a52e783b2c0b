/*
 * Supplies a new SuffixAppender each time it is invoked, holding no state.
 */
package o

object AppendSuffixProvider : () -> SuffixAppender {
   override operator fun invoke(): SuffixAppender = appendSuffix()

   fun appendSuffix(): SuffixAppender = SuffixAppender()
}
