package core

/** The app-wide parts that the attendance scanner's repository takes by default. */
object CoreComponent {
    @JvmStatic
    fun eventRepository(): EventRepository = EventRepository
}
