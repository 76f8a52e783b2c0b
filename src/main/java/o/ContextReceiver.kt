/*
 * Declares one callback that hands an Android Context to an implementer.
 */
package o

import android.content.Context

interface ContextReceiver {
  fun receiveContext(context: Context)
}
