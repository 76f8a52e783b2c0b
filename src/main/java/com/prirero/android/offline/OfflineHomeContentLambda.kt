/*
 * Renders the offline home title: gets the title text from the translator and passes it, the
 * primary and on-primary colours, and null to ScreenTitle.
 */
package com.prirero.android.offline

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import shared.ScreenTitle
import o.Translator

@Composable
internal fun OfflineHomeTitle(translator: Translator, primaryColor: Color, onPrimaryColor: Color) {
    ScreenTitle(
        translator.translate(translator.translate("offline.home.screen_title")),
        primaryColor,
        onPrimaryColor,
        null
    )
}
