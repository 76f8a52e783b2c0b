package common

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Loads the app's login configuration. The server's copy is reached through o.ActivationHelper,
 * whose address is a hidden string (o.StringTable) that stays out of the build; its fallback, the
 * configuration bundled in the app's assets, is what both loads give here.
 */
object ActivationInfoLoader {
    private const val FALLBACK_ASSET = "login_conf_fallback.json"

    @JvmStatic
    fun loadOnline(): ActivationInfo = loadOffline()

    @JvmStatic
    fun loadOffline(): ActivationInfo =
        AppContextHolder.context.assets.open(FALLBACK_ASSET).use {
            ObjectMapperFactory.getObjectMapper().readValue(it, ActivationInfo::class.java)
        }
}
