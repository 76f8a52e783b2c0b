/*
 * Maps a numeric resource id to an android.resource Uri for the package of the Context in the
 * options. It returns null when that Context's resources do not know the id.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import o.SyncActivationUseCasesyncWithActCodelambda14lambda13inlinedprocessEvent12
import o.decrementIfBlocking

public class ResourceIdMapper : SyncActivationUseCasesyncWithActCodelambda14lambda13inlinedprocessEvent12 {
    public override fun findIgnoreUnknownProperties(data: Any?, options: decrementIfBlocking): Any? {
        // Null or non-Number data makes this cast throw. A fractional value such as 5.9 is
        // truncated to 5.
        val resId = (data as Number).toInt()
        if (!isResource(resId, options.effectTypeIsVoIP)) {
            return null
        }
        val uri = Uri.parse("android.resource://" + options.effectTypeIsVoIP.packageName + '/' + resId)
        return uri
    }

    private fun isResource(resId: Int, context: Context): Boolean {
        // getResourceEntryName throws Resources.NotFoundException for an unknown id, and this
        // catch turns that into false.
        try {
            if (context.resources.getResourceEntryName(resId) != null) {
                return true
            }
        } catch (e: Resources.NotFoundException) {
            // Not a resource id of this package.
        }
        return false
    }
}
