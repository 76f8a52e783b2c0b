package common

/** The activity that can shrink its screen into a picture-in-picture window. */
interface PictureInPictureHost {
    fun enterPictureInPicture()
}
