package com.prirero.android.fragments

import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc

/**
 * The downloading_nav screen (NavDirectionsType.LoadingNav): shows the loading layout while the
 * event's content is fetched; o.LoadingViewController drives it.
 */
class LoadingFragment : NavFragment<NavDoc, Any>(R.layout.fragment_loading)
