package o

import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The event whose node relative image URLs are resolved against; null before one is open. */
class UrlContext(val event: PrireRoEvent?)

/** Defaults of ImageLoader: the scope that delivers results, and the URL context. */
object ImageLoaderDefaults {
    /** Results of sized loads reach their callbacks on the main thread. */
    @JvmField
    val scope: CoroutineScope = MainScope()

    @JvmStatic
    fun urlContext(): UrlContext = UrlContext(EventRepository.event)
}
