package com.prirero.android.fragments

import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc

/**
 * The sessionslist_nav screen (NavDirectionsType.SessionsNav), laid out by fragment_sessions_nav;
 * o.SessionsNavController binds its pages.
 */
class SessionsNavFragment : NavFragment<NavDoc, Any>(R.layout.fragment_sessions_nav)
