/*
 * Suspending extension that expands the container's sheet through the sheet's own expandSheet.
 */
package com.prirero.android.universalcapture.ui.container

import o.SheetContainer

internal suspend fun SheetContainer.expandSheetAction() = sheet.expandSheet()
