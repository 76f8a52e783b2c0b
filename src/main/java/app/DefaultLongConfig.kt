/*
 * Gives one shared LongConfig instance that adds nothing to its parent.
 */
package app

internal object DefaultLongConfig : LongConfig()
