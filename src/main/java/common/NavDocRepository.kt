package common

import core.NavConfigProvider

/** The open event's nav documents, by nav id; NavConfigProvider holds them. */
class NavDocRepository private constructor() {

    fun getNavDocs(): Map<String, Any?> = NavConfigProvider.getNavConfigs()

    companion object {
        private val repository = NavDocRepository()

        fun getInstance(): NavDocRepository = repository
    }
}
