/*
 * Navigation routes for the scanner's two screens, scanning a code and showing one's own.
 */
package com.prirero.android.modules.qrscanner

enum class ScannerScreen(internal val route: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code")
}
