package o

import com.prirero.android.models.AppScriptInfo

/**
 * A link inside feed text.
 *
 * @property text The text of the link
 * @property start The start position of the link
 * @property action Optional action of the link
 */
data class SessionCheckInFragment(
    @JvmField val text: String,
    @JvmField val start: Int,
    @JvmField val action: AppScriptInfo?
) {
    /**
     * The FeedLink name in the output does not match this class name, so logs and debugging output
     * show FeedLink.
     */
    override fun toString(): String = "FeedLink(text=$text, start=$start, action=$action)"
}
