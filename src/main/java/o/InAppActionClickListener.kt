/*
 * On click, runs the action's callback, passes 4 to the holder's controller, then posts a
 * PostClickRunnable for the holder to run 500 ms later.
 */
package o

import android.view.View

import com.prirero.android.notification.inapp.InAppAction

class InAppActionClickListener(
    private val action: InAppAction,
    private val holder: InAppNotificationHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        action.callback()
        holder.controller.update(4)
        holder.handler.postDelayed(
            PostClickRunnable(holder),
            500L
        )
    }
}
