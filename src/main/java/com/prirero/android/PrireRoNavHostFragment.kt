/*
 * Navigation host fragment that registers a ChromeCustomTabsNavigator on the controller it creates
 * and reports a fixed view name.
 */
package com.prirero.android

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavHostController
import androidx.navigation.plusAssign
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import common.ViewNameProvider
class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)

        // Without a Context the navigator is simply not registered.
        context?.run {
            navHostController.navigatorProvider += ChromeCustomTabsNavigator(this)
        }
    }

    override fun getViewName(): String = "nav-host"
}
