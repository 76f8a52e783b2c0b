package com.prirero.android.modules.qrscanner

/**
 * The colour of the scan window's border: green for an accepted scan, red for a refused or failed
 * one, none while scanning.
 */
enum class BorderColor {
    None,
    Green,
    Red
}
