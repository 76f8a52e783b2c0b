package com.prirero.android.notification.inapp

import java.io.Serializable

/** The action an in-app notification's button runs; travels in the notification's bundle. */
class InAppAction(val callback: () -> Unit = {}) : Serializable
