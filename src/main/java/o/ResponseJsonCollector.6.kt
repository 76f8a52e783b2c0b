/*
 * Unwraps cached response rows into their JSON text, forwarding each non-null responseJson and
 * dropping null rows or rows without JSON.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

public class ResponseJsonCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<DBCachedResponse?> {
    public suspend override fun emit(response: DBCachedResponse?) {
        response?.responseJson?.let { collector.emit(it) }
    }
}
