package com.prirero.android.ui.videocall.detail

import androidx.navigation.NavController

/** Closes the participants sheet, back to the call. */
internal fun NavController.toViewConnectivity() = popBackStack()
