package com.prirero.android.domain.data.model

/** Whether the app's user is among an item's targets. */
enum class TargetingResult { Targeted, NotTargeted, Unknown }
