/*
 * Keeps the generic type List<BlockInfo<*, *>> so Jackson can decode block lists.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class LoadBlocksTypeRef : TypeReference<List<BlockInfo<*, *>>>()
