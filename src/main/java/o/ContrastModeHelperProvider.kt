/*
 * Hands out a new ContrastModeHelper on each invocation; no instance is cached or shared.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper

object ContrastModeHelperProvider : () -> ContrastModeHelper {
   override operator fun invoke(): ContrastModeHelper = contrastModeHelper()

   fun contrastModeHelper(): ContrastModeHelper = ContrastModeHelper()
}
