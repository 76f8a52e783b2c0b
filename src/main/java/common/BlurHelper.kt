package common

import android.renderscript.RenderScript

/** The RenderScript that the lock screens' blurred backgrounds share, made on first use. */
class BlurHelper {
    var renderScript: RenderScript? = null

    companion object {
        var instance: BlurHelper? = null
    }
}
