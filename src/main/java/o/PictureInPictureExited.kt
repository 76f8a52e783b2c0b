package o

/** Event for the live stream screen: the window has left picture-in-picture. */
object PictureInPictureExited
