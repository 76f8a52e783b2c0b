/*
 * Creates an analytics event under a fixed id, carrying a picture-in-picture duration, state and
 * optional parameters in one payload.
 */
package com.prirero.android.utils.analytics.events

import o.AnalyticsEvent
import o.PictureInPictureEventPayload

class PictureInPictureEvent(
    duration: Long,
    state: State,
    analyticsParams: Map<String, @JvmWildcard Any>?
) : AnalyticsEvent(eventId = "nav_pip_evt") {

  init {
    // Each construction adds exactly one payload, passing a null analyticsParams on unchanged.
    addPayload(PictureInPictureEventPayload(
        duration = duration,
        state = state,
        analyticsParams = analyticsParams
    ))
  }

  enum class State(val value: String) {
    ACTIVE("active"),
    THEATRE("theatre")
  }
}
