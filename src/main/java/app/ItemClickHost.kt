/*
 * Fixes the four binding methods of ItemClickController as final, so subclasses keep the parent's
 * behaviour, while the class itself stays open for extension.
 */
package app

import android.content.Context
import androidx.activity.OnBackPressedDispatcher

/**
 * Controller whose binding methods are fixed as final overrides.
 */
open class ItemClickHost : ItemClickController {

    final override fun bindMute(mute: MuteSource) {
        super.bindMute(mute)
    }

    final override fun bindDispatcher(dispatcher: OnBackPressedDispatcher) {
        super.bindDispatcher(dispatcher)
    }

    final override fun setFlag(value: Boolean) {
        super.setFlag(value)
    }

    final override fun bindUri(uri: UriSource) {
        super.bindUri(uri)
    }

    constructor(context: Context) : super(context)
}
