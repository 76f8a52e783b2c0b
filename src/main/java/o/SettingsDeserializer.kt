/*
 * Rebuilds Settings from the list produced by SettingsSerializer, reading each position with a
 * cast to the type the constructor expects at that index.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting
import java.io.Serializable

object SettingsDeserializer : Function1<List<Serializable>, Settings> {
    /**
     * A list shorter than 24 entries throws IndexOutOfBoundsException, and an entry of the wrong
     * type throws ClassCastException. The ArrayList cast at index 16 checks only the list type,
     * not its elements, because generics are erased.
     */
    override fun invoke(args: List<Serializable>): Settings {
        return Settings(
            args[0] as Boolean,
            args[1] as Boolean,
            args[2] as Boolean,
            args[3] as String,
            args[4] as String,
            args[5] as Boolean,
            args[6] as Boolean,
            args[7] as Boolean,
            args[8] as Boolean,
            args[9] as Boolean,
            args[10] as Boolean,
            args[11] as Boolean,
            args[12] as Boolean,
            args[13] as Boolean,
            args[14] as Boolean,
            args[15] as Boolean,
            args[16] as ArrayList<String>,
            args[17] as Boolean,
            args[18] as Boolean,
            args[19] as Boolean,
            args[20] as Boolean,
            args[21] as Boolean,
            args[22] as QnASorting,
            args[23] as Boolean
        )
    }
}
