/*
 * Copies the event's auth key, private key and pid into the shared map under fixed keys, then
 * passes that map to RenderValues.update.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.RenderValues

internal class AuthKeyPutter(private val map: MutableMap<String, Any?>, private val event: PrireRoEvent) {
    operator fun invoke() {
        map["auth_key"] = event.authKey
        map["private_key"] = event.privateKey
        map["_id"] = event.pid
        RenderValues.update(map)
    }
}
