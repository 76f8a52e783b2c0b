package com.prirero.android.services.gcm.content

import java.io.Serializable

/** The title and body a message notification shows. */
data class MessageInfo(val title: String? = null, val body: String? = null) : Serializable
