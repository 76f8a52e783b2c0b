package com.prirero.android.attendancescanner.ui

import androidx.compose.ui.graphics.Color
/**
 * As a data class, states with equal fields compare equal; copy() replaces single fields.
 */
data class QRScannerTabState(val canScan: Boolean,
                                      val scanning: Boolean,
                                      val borderColor: Color)
