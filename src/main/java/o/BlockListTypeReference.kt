/*
 * Captures List<BlockInfo<*, *>> as a runtime type for Jackson reads.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeReference : TypeReference<List<BlockInfo<*, *>>>() {
}
