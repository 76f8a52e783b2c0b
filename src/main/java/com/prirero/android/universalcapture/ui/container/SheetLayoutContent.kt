/*
 * Composable column body that hands the provider's sheet configuration and content, the
 * container's sheet and the fragment's child fragment manager to SheetScaffold. It also passes two
 * callbacks: one launches a coroutine in the given scope that adds metadata pairs to the
 * fragment's view model, and the other refreshes the view model directly.
 */
package com.prirero.android.universalcapture.ui.container

import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.universalcapture.MetadataParamField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.ColumnScope
import androidx.compose.runtime.Composer
import o.SheetContainer
import o.SheetContentSlot
import o.SheetScaffold
import o.ValueProvider

internal class SheetLayoutContent(
    private val container: SheetContainer,
    private val fragment: UniversalCaptureFragment,
    private val provider: ValueProvider<SheetContentSlot>,
    private val scope: CoroutineScope
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(column: ColumnScope, composer: Composer, flags: Int) {
        // Skip the group when nothing changed since the last composition
        if (flags and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sheetConfig = stateOf(provider).sheetConfig
            // With no sheet configuration, this pass emits nothing instead of calling
            // SheetScaffold.
            if (sheetConfig != null) {
                SheetScaffold.show(
                    sheetConfig,
                    container.sheet,
                    fragment.childFragmentManager,
                    stateOf(provider).content,
                    { metadataParam: List<Pair<MetadataParam, String>>, metadataSource: MetadataParamField ->
                        scope.launch {
                            // Each callback call starts its own coroutine in scope, so several
                            // additions can be running at once, and all are cancelled with scope.
                            fragment.viewModel.addMetadata(metadataParam, metadataSource)
                        }
                    },
                    {
                        fragment.viewModel.refresh()
                    },
                    composer, 0x200
                )
            }
        }
    }
}
