/*
 * Composes each item as one text label, in list order. The title comes from ProtoBufTypeBuilder,
 * the text color from native_onBookmarkMouseUpEvent and the background color from
 * effectTypeIsVoIP. Each color is parsed by ThemeHelper, with opaque black as the fallback. When
 * the masked flags equal 0x0010 and the composer is skipping, the whole group is skipped.
 */
package com.prirero.android.offline.sessiondetails

import com.prirero.android.helpers.ThemeHelper

import lib.Backgrounds
import androidx.compose.ui.graphics.Color
import lib.ColumnContentScope
import androidx.compose.ui.Modifier
import lib.DensityUnits
import lib.Paddings
import o.TextComposable
import lib.TextUnits
import lib.UiComposer
import o.MlKitException

/**
 * Renders each description item as a padded text label on a rounded, themed background.
 */
internal class SessionDetailsItemsContent(
    private val items: List<MlKitException.BuiltInFictitiousFunctionClassFactory>,
) : Function3<ColumnContentScope, UiComposer, Int, Unit> {
    override fun invoke(
        scope: ColumnContentScope,
        composer: UiComposer,
        p2: Int,
    ) {
        if (p2 and 0x0051 != 0x0010 || !composer.skipping) {
            items.forEach {
                val title = it.ProtoBufTypeBuilder
                // 13 sp font size packed as a text unit
                val fontSize = TextUnits.fromPacked(13.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
                // The parsed ARGB int is moved into the high 32 bits of the color value; the
                // fallback 0xFF000000 sign-extends and shifts to 0xFF00000000000000.
                val textColor = Color.fromValue(
                    ThemeHelper.Companion.getInstance()
                        .parseColor(it.native_onBookmarkMouseUpEvent, 0xFF_000000.toInt()).toULong() shl 32
                )
                TextComposable.render(
                    title,
                    Paddings.padding(
                        Backgrounds.background(
                            Paddings.padding(Modifier.Companion, DensityUnits.dp(4.0f)),
                            Color.fromValue(
                                ThemeHelper.Companion.getInstance()
                                    .parseColor(it.effectTypeIsVoIP, 0xFF_000000.toInt()).toULong() shl 32
                            ),
                            Modifier.rounded(DensityUnits.dp(14.0f))
                        ),
                        DensityUnits.dp(8.0f)
                    ),
                    textColor, fontSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
