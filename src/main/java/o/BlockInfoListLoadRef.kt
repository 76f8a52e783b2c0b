/*
 * Captures the full generic type List<BlockInfo<*, *>> so Jackson can build block lists at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListLoadRef : TypeReference<List<BlockInfo<*, *>>>()
