/*
 * Suspend block launched by UniversalCaptureSaveLambda; it passes the captured metadata
 * parameter/value pairs and the target field to the fragment's view model, which performs the
 * update.
 */
package com.prirero.android.universalcapture.ui.container

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.MetadataParamField
import kotlinx.coroutines.CoroutineScope

internal class UniversalCaptureLaunchSuspendLambda(
    private val fragment: UniversalCaptureFragment,
    private val list: List<Pair<MetadataParam, String>>,
    private val field: MetadataParamField
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.updateMetadata(list, field)
    }
}
