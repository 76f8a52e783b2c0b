package common

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles built from key-value pairs. */
object BundleHelper {
    fun fromPairs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
