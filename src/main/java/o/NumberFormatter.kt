@file:JvmName("NumberFormatter")

package o

import kotlin.text.Regex

/**
 * Removes trailing zeros and a trailing separator from a number that contains "." or ",".
 */
fun stripTrailingZeros(input: String): String {
  if (input.isNotEmpty()) {
    // Without a separator the zeros are significant, so "100" is left whole. "2.500" becomes
    // "2.5", and "3.00" becomes "3".
    if (input.indexOf(".") >= 0 || input.indexOf(",") >= 0) {
      return input.replace(Regex("0*$"), "").replace(Regex("\\.$"), "").replace(Regex("\\,$"), "")
    }
  }

  return input
}
