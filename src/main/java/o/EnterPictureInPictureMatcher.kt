/*
 * Predicate that returns true only for PictureInPicture instances, false for null.
 */
package o

val EnterPictureInPictureMatcher = { everything: Any? -> everything is PictureInPicture }
