/*
 * Jackson type token that tells convertValue to build a ScanResult.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult

internal class ScanResultTypeRef : TypeReference<ScanResult>()
