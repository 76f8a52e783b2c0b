package com.prirero.android.attendancescanner.ui

import o.hc

/**
 * As a data class, states with equal fields compare equal; copy() replaces single fields.
 */
internal data class QRScannerTabState(val canScan: Boolean,
                                      val scanning: Boolean,
                                      val borderColor: hc)
