package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on the cached JSON, skipping missing responses and responses without JSON.
public class NonNullCachedResponseJsonCollector constructor(
  private val collector: FlowCollector<String>
) : FlowCollector<DBCachedResponse?> {
  public override suspend fun emit(`value`: DBCachedResponse?) {
    // Only null is filtered out, so an empty JSON string is still passed on.
    val it: String? = value?.getResponseJson()
    if (it != null) {
       collector.emit(it)
    }
  }
}
