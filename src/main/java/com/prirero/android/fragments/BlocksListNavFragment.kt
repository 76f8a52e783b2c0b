package com.prirero.android.fragments

import com.prirero.android.R
import com.prirero.android.models.navdoc.BlocksListNavDoc

/**
 * The blocks_list_nav screen (NavDirectionsType.BetterBlocksNav): a list of blocks, laid out by
 * fragment_blocks_list_nav, as a plain screen: nothing binds its doc.
 */
class BlocksListNavFragment : NavFragment<BlocksListNavDoc, Any>(R.layout.fragment_blocks_list_nav)
