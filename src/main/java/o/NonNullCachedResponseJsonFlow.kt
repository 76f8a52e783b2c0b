/*
 * Yields the JSON text of cached responses, skipping nulls at either level; each collect wraps the
 * downstream collector and collects upstream through it.
 */
package o

import com.prirero.android.domain.db.dto.DBCachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class NonNullCachedResponseJsonFlow constructor(
  private val flow: Flow<DBCachedResponse?>
) : Flow<String> {
  public override suspend fun collect(collector: FlowCollector<String>) {
    val cause: NonNullCachedResponseJsonCollector = NonNullCachedResponseJsonCollector(collector)
    flow.collect(cause)
  }
}
