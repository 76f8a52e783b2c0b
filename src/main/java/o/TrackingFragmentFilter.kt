/*
 * Tracks every fragment except Glide's request manager fragment and the app's navigation host and
 * bottom navigation fragments, naming views by the fragment's own provider when it supplies one.
 */
package o

import androidx.fragment.app.Fragment

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment

class TrackingFragmentFilter : AcceptAllSupportFragments() {

    override fun accept(fragment: Fragment): Boolean =
        fragment !is SupportRequestManagerFragment &&
                fragment !is PrireRoNavHostFragment &&
                fragment !is BottomNavigationNavFragment

    /**
     * An empty provided name falls back to the default name, and every resolved name is logged.
     */
    override fun getViewName(fragment: Fragment) =
        (if (fragment is ViewNameProvider && fragment.getViewName().isNotEmpty())
            fragment.getViewName()
        else
            super.getViewName(fragment)).also { AppLog.debug("view name: $it") }

}
