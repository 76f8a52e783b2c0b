package com.prirero.android.notification.inapp.data

import java.io.Serializable

/** The colours (as strings the theme parses) and icon of an in-app notification. */
data class InAppNotificationStyle(
    val icon: String?,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String,
    val buttonTextColor: String? = null,
    val buttonBackgroundColor: String? = null
) : Serializable
