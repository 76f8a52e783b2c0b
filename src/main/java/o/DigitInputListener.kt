/*
 * Updates the digit counter on every text change, then reports nonempty text to the listener as
 * either complete or changed.
 */
package o

class DigitInputListener(
  private val digitCounter: DigitInput.DigitCounter,
  private val listener: DigitInput.DigitsListener
) : DigitInput.TextListener {
  override fun onTextChanged(seq: CharSequence?) {
    val digits = seq ?: ""
    digitCounter.setDigits(digits)

    if (seq == null || seq.length == 0) {
      return
    } else if (seq.length == digitCounter.maxDigits()) {
      listener.onDigitsComplete(seq)
    } else {
      listener.onDigitsChange(seq)
    }
  }
}
