package common

import o.MainApplication

/** The activated event's nav documents, by nav id, as the app holds them. */
class NavDocRepository private constructor() {

    @Suppress("UNCHECKED_CAST")
    fun getNavDocs(): Map<String, Any?> = MainApplication.instance.allNavs() as? Map<String, Any?> ?: emptyMap()

    companion object {
        private val repository = NavDocRepository()

        fun getInstance(): NavDocRepository = repository
    }
}
