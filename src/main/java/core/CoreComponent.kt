package core

import common.ServiceLocator
import common.TrHelper

/** The app-wide parts that the attendance scanner's repository takes by default. */
object CoreComponent {
    @JvmStatic
    fun eventRepository(): EventRepository = EventRepository

    /** The texts of the open event, with which metadata labels are translated. */
    @JvmStatic
    fun getIsoParser(): TrHelper = ServiceLocator.getTranslationHelper()
}
