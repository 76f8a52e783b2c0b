/*
 * Feed element for a carousel, holding an id, its config and a sequence of items. The public
 * constructor leaves the action null and hands the config on to FeedElement.
 */
package o

import com.prirero.android.models.AppScriptInfo
import kotlin.sequences.Sequence

data class CarouselElement private constructor(
    override val id: String,
    override val action: AppScriptInfo?,
    @JvmField val config: CarouselConfig,
    @JvmField val data: Sequence<CarouselItem>
) : FeedElement(id, null, config) {
    constructor(
        id: String,
        config: CarouselConfig,
        data: Sequence<CarouselItem>
    ) : this(id, null, config, data)
}
