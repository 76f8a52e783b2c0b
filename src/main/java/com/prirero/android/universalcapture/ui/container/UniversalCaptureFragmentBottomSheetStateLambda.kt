package com.prirero.android.universalcapture.ui.container

import androidx.compose.material.BottomSheetValue
import kotlin.jvm.internal.Lambda
import o.ScanUiState
import o.SheetPosition
import o.StateRef

/**
 * Returns false only for Collapsed while the sheet content is Hidden; every other target value is
 * allowed.
 */
internal class UniversalCaptureFragmentBottomSheetStateLambda(
    private val state: StateRef<ScanUiState>
) : Lambda<Boolean>(1), (BottomSheetValue) -> Boolean {

    // While the sheet content is hidden, the sheet may not be collapsed
    override fun invoke(it: BottomSheetValue): Boolean =
        OnCreateViewHelper.sheetControllerOf(state).content !is SheetPosition.Hidden ||
            it != BottomSheetValue.Collapsed
}
