package com.prirero.android.di

/** The activities that may run in picture-in-picture mode. */
enum class PictureInPictureActivities {
    LiveSession,
    VideoCall
}
