/*
 * Wraps an untyped flow so that collecting it yields NoteParentInfo values. Each collect call
 * subscribes to the source through a new NoteParentInfoConverter bound to that caller's collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteParentInfoFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<NoteParentInfo>,
): Flow<NoteParentInfo> {
    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) =
        flow.collect(NoteParentInfoConverter(collector = collector, reference = reference))
}
