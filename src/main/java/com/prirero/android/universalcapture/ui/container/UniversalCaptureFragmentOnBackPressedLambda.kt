/*
 * Handles a back press in one of three ways: collapse an expanded sheet, else await a dismiss
 * while the back navigator's counter is above zero, else navigate up. The orientation request at
 * the end runs on every path, right away, before any launched coroutine finishes.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.material.BottomSheetValue
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.BackNavigator
import o.SheetAnimations
import o.SheetHolder
import o.StateRef

internal class UniversalCaptureFragmentOnBackPressedLambda(
    private val sheetHolder: SheetHolder,
    private val scope: CoroutineScope,
    private val backNavigator: BackNavigator,
    private val fragment: UniversalCaptureFragment
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if ((sheetHolder.controller.content.bottomSheetValue as StateRef<*>).value == BottomSheetValue.Expanded) {
            // Collapse the expanded sheet first
            scope.launch {
                SheetAnimations.animateTo(sheetHolder.controller.content, BottomSheetValue.Collapsed)
            }
        } else if (((backNavigator.counter as StateRef<*>).value as Number).toInt() > 0) {
            scope.launch {
                BackNavigator.awaitDismiss(backNavigator)
            }
        } else {
            // Reached only when the sheet is not expanded and the counter is 0 or below.
            fragment.findNavController().navigateUp()
        }
        fragment.activity?.requestedOrientation = 1
    }
}
