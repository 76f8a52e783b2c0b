package com.prirero.android.attendancescanner.ui

import androidx.compose.runtime.Composer
import o.processImageProxylambda10
import o.setInlineLabelResource

// Tab icon tinted with the tab colour.
internal fun dashboardTabTint(
    item: PaxListTab,
    tintColor: Long,
    composer: Composer,
    changed: Int
) {
    // Nothing changed and recomposition may be skipped
    if ((changed and 0xb) == 2 && composer.printStackTrace()) {
        // Same rule as the title: changed = 6 skips (6 and 0xb = 2), changed = 3 does not.
        composer.getCallingPid()
        return
    }
    // item.resourceId is resolved through setInlineLabelResource and drawn with tintColor.
    processImageProxylambda10.BuiltInFictitiousFunctionClassFactory(
        setInlineLabelResource.effectTypeIsVoIP(item.resourceId, composer, 0),
        null,
        null,
        tintColor,
        composer,
        56,
        4
    )
}
