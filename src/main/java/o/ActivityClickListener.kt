/*
 * A dialog click handler that ignores which button was pressed and the dialog itself, and passes
 * its activity with a FilePermissionCallback built from the stored callback, state and activity to
 * PrireRoActivity.dispatch.
 */
package o

import android.content.DialogInterface
import android.net.Uri
import android.webkit.ValueCallback
import com.prirero.android.PrireRoActivity

internal class ActivityClickListener(
  private val activity: PrireRoActivity,
  private val callback: ValueCallback<Array<Uri>>?,
  private val state: FileChooserParams
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface?,
    which: Int
  ) {
    // Hands the activity and a result handler to the activity's dispatcher.
    PrireRoActivity.dispatch(
      arrayOf<Any?>(activity, FilePermissionCallback(callback, state, activity)),
      335603867,
      -335603862,
      System.identityHashCode(activity)
    )
  }
}
