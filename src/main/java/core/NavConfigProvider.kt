package core

/**
 * The nav documents of the open event, by nav id (the event's "all_navs").
 */
object NavConfigProvider {

    @JvmStatic
    fun getInstance(): NavConfigProvider = this

    @Suppress("UNCHECKED_CAST")
    fun getNavConfigs(): Map<String, Map<String, Any?>> =
        (EventRepository.event?.allNavs as? Map<String, Map<String, Any?>>) ?: emptyMap()

    fun getData(): Map<String, Map<String, Any?>> = getNavConfigs()

    // The capture screen reads the nav documents as DocumentStore.instance.cache().documents().
    @get:JvmName("instanceOfStore")
    val instance get() = this

    fun cache() = this

    fun documents() = getNavConfigs()
}
