package com.prirero.android.fragments.conversation

import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * The newmessage_nav screen (NavDirectionsType.NewMessageNav), laid out by fragment_new_message;
 * o.NewMessageView binds its doc.
 */
class NewMessageNavFragment : NavFragment<MessageNavDoc, Any>(R.layout.fragment_new_message)
