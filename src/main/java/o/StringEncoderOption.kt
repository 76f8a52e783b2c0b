/*
 * Pairs a StringEncoder mode with whether that mode is enabled.
 */
package o

class StringEncoderOption(val mode: StringEncoder.Mode, val enabled: Boolean)
