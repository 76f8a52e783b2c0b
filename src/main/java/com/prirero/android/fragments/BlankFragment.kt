package com.prirero.android.fragments

/**
 * Where a nav doc of an unknown kind leads (NavDirectionsType.UNKNOWN): a screen with nothing on
 * it, so that navigation still completes.
 */
class BlankFragment : CoreFragment()
