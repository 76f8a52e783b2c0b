/*
 * Returns a composable lambda that draws one element labelled "empty" in `colors.primaryText`, or
 * skips drawing when the composer allows it.
 */
package com.prirero.android.attendancescanner.ui

import com.prirero.android.attendancescanner.ui.container.SessionAttendanceColors
import o.Poll
import androidx.compose.runtime.Composer
import o.defaultEmptyArray
import o.processImageProxylambda10

internal fun SearchTabEmptyContent(colors: SessionAttendanceColors): (Composer, Int) -> Unit {
    return { composer, changed ->
        if (changed and 0xb == 2 && composer.printStackTrace()) {
            composer.getCallingPid()
        } else {
            processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
                defaultEmptyArray.ProtoBufTypeBuilder(Poll.effectTypeIsVoIP.INSTANCE),
                "empty", null, colors.primaryText, composer, 48, 4)
        }
    }
}
