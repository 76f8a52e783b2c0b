/*
 * Save callback for a list of metadata parameter/value pairs and a field; each call launches a
 * separate coroutine in the held scope that forwards both to the fragment's view model, returning
 * before the update runs.
 */
package com.prirero.android.universalcapture.ui.container

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.MetadataParamField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UniversalCaptureSaveLambda(
    private val scope: CoroutineScope,
    private val fragment: UniversalCaptureFragment
) : (List<Pair<MetadataParam, String>>, MetadataParamField) -> Unit {

    override fun invoke(list: List<Pair<MetadataParam, String>>, metadataParamField: MetadataParamField) {
        scope.launch(block = UniversalCaptureLaunchSuspendLambda(fragment, list, metadataParamField))
    }
}
