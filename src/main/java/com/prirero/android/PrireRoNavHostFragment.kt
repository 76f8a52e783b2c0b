package com.prirero.android

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavHostController
import androidx.navigation.plusAssign
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import common.ViewNameProvider as NavHostCallbacks

class PrireRoNavHostFragment : NavHostFragment(), NavHostCallbacks {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)

        // Runs only while the fragment has a context; otherwise the custom-tabs navigator is never
        // added to this controller.
        context?.run {
            navHostController.navigatorProvider += ChromeCustomTabsNavigator(this)
        }
    }

    override fun getViewName(): String = "nav-host"
}
