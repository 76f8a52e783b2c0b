/*
 * Suspends while animating the container's bottom sheet to its Collapsed state.
 */
package com.prirero.android.universalcapture.ui.container

import androidx.compose.material.BottomSheetValue
import o.SheetContainer

internal suspend fun SheetContainer.collapseSheetAction() = sheet.sheetState.animateTo(BottomSheetValue.Collapsed)
