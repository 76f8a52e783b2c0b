package common

import com.prirero.android.domain.data.model.PrireRoEvent

/** The pictures of an event the screens show. */
object EventImageUtils {
    /** The event's icon: its image. */
    @JvmStatic
    fun getIconUrl(event: PrireRoEvent): String = event.imgUrl
}
