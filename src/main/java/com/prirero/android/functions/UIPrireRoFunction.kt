package com.prirero.android.functions

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.AppRepository
import common.AppScopes
import common.ErrorReporter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

abstract class UIPrireRoFunction : PrireRoFunction() {
    open fun addTopFragment(fragment: Fragment, directions: NavDirections) {
        try {
            val lifecycle = fragment.activity?.lifecycle
            // Only RESUMED counts as foreground. With no activity, the intent route is also taken.
            if (lifecycle == null || lifecycle.currentState !== Lifecycle.State.RESUMED) {
                // The activity is not in the foreground, so let PrireRoActivity open the destination
                val intent = Intent(fragment.context, PrireRoActivity::class.java)
                // An existing PrireRoActivity is brought forward rather than a new instance being
                // stacked.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("NAV_DIRECTIONS_ID", directions.actionId)
                intent.putExtra("NAV_DIRECTIONS_BUNDLE", directions.arguments)

                fragment.context?.startActivity(intent)

            } else {
                // Arguments without a WebViewNavDoc give null here and navigate normally.
                val navDoc = directions.arguments.getSerializable("nav_doc") as? WebViewNavDoc
                val pageParams = navDoc?.pageParams

                val modelId = pageParams?.get("model_id") as? String
                // An empty model_id counts as no author, which skips the blocked-user lookup.
                val authorId = if (modelId.isNullOrEmpty()) null else modelId

                // Navigation runs later on the application scope, so failures inside the launch
                // are caught by the try inside it.
                AppScopes.applicationScope.launch {
                    try {
                        // Pages of blocked authors are replaced by the blocked user screen
                        val blockedUsers = if (authorId != null) AppRepository().blockedUserIds(AppRepository().currentEvent.appEIDPID).firstOrNull() else null
                        if (!authorId.isNullOrEmpty() && blockedUsers?.contains(authorId) == true) {
                            NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_blocked_user, bundleOf("ARGS_AUTHOR_ID" to authorId), null)
                        } else {
                            NavHostFragment.findNavController(fragment).navigate(directions.actionId, directions.arguments, null)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.log(e)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.log(e)
        }
    }
}
