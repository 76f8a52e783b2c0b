package com.prirero.android.universalcapture.ui.container

import androidx.compose.runtime.snapshotFlow
import o.StateProvider

// Refreshes the view model each time the observed index changes; the emitted value itself is not used.
internal suspend fun StateProvider.collectPageIndex(fragment: UniversalCaptureFragment) =
    snapshotFlow { provider.value() }.collect {
        // Also runs once on start, because snapshotFlow emits the current value first.
        fragment.viewModel.refresh()
    }
