package core

import common.TrHelper
import o.Translator

/**
 * The open event's state and the app's translator, for the template values.
 */
object EventServices {

    @JvmStatic
    fun eventState(): EventRepository = EventRepository

    @JvmStatic
    fun translator(): Translator = TrHelper.shared
}
