/*
 * Describes a navigation step as an action ID plus a Bundle of arguments.
 */
package o

import android.os.Bundle

interface NavDirections {
    fun getActionId() : Int

    fun getArguments() : Bundle
}
