/*
 * Names tracked activities: one implementing NamedViewActivity supplies its own view name, and any
 * other gets the inherited default.
 */
package app

import android.app.Activity
import com.datadog.android.rum.tracking.AcceptAllActivities

class ViewNameActivityPredicate : AcceptAllActivities() {

    override fun getViewName(activity: Activity): String? {
        return if (activity is NamedViewActivity) {
            activity.getViewName()
        } else {
            super.getViewName(activity)
        }
    }
}
