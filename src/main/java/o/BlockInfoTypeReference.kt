/*
 * Captures the generic type BlockInfo<*, *> so Jackson can deserialize one block.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoTypeReference : TypeReference<BlockInfo<*, *>>()
