/*
 * Decides whether a watermark is shown: only for test events whose user email does not end with
 * the domain held in watermarkDomain.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    enum class WatermarkState {
        VISIBLE, GONE
    }

    private val watermarkDomain = "@eventapp.example"

    fun currentState(): WatermarkState {
        return if (event.isTestEvent && !event.userEmail.endsWith(watermarkDomain)) {
            WatermarkState.VISIBLE
        } else {
            WatermarkState.GONE
        }
    }

}
