/*
 * Subclassing TypeReference keeps the List<BlockInfo<*, *>> generic type available at runtime for
 * Jackson decoding.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockInfoListTypeReference: TypeReference<List<BlockInfo<*, *>>>()
