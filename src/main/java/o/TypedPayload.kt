/*
 * Pairs an integer type with an optional SdkConfig payload and optional Bundle extras.
 */
package o

import android.os.Bundle
import o.SdkConfig
class TypedPayload constructor(val type: Int, var payload: SdkConfig? = null, @JvmField var extras: Bundle? = null)
