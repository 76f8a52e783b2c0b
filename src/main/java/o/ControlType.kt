/*
 * Wraps an Int control code and names it in toString. The companion constants are plain Ints
 * matched against code, so codes 0 to 6 get names and any other code prints "Unknown".
 */
package o

@JvmInline
value class ControlType internal constructor(val code: Int) {
    companion object {
        val BUTTON = 0x00

        val RADIO_BUTTON = 0x03

        val SWITCH = 0x02

        val TAB = 0x04

        val IMAGE = 0x05

        val CHECKBOX = 0x01

        val DROPDOWN_LIST = 0x06

    }

    override fun toString(): String {
        return when (code) {
            BUTTON -> "Button"
            CHECKBOX -> "Checkbox"
            SWITCH -> "Switch"
            RADIO_BUTTON -> "RadioButton"
            TAB -> "Tab"
            IMAGE -> "Image"
            DROPDOWN_LIST -> "DropdownList"
            else -> "Unknown"
        }
    }
}
