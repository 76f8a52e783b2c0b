/*
 * Closed set of two thumbnail border choices, Empty and Default, each a singleton.
 */
package o

sealed class ThumbnailBorderColor {
    object Empty : ThumbnailBorderColor()
    object Default : ThumbnailBorderColor()
}
