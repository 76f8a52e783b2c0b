/*
 * Holds twenty-four settings values, each wrapped at construction in a holder from HolderFactory,
 * except the string list, which goes into a StringList. The companion pairs SettingsSerializer and
 * SettingsDeserializer into one StateSaver. The position of each value in the saved list must
 * therefore match the constructor's parameter order in all three files.
 */
package o

import com.prirero.android.ui.livestream.state.QnASorting

/**
 * Defaults: flag8, flag19, flag20 and flag23 start true and the other flags false. Both strings
 * and items start empty, and sorting starts as TimeAscending.
 */
class Settings(
     flag0: Boolean = false,
     flag1: Boolean = false,
     flag2: Boolean = false,
     name: String = "",
     label: String = "",
     flag5: Boolean = false,
     flag6: Boolean = false,
     flag7: Boolean = false,
     flag8: Boolean = true,
     flag9: Boolean = false,
     flag10: Boolean = false,
     flag11: Boolean = false,
     flag12: Boolean = false,
     flag13: Boolean = false,
     flag14: Boolean = false,
     flag15: Boolean = false,
     items: ArrayList<String> = ArrayList(),
     flag17: Boolean = false,
     flag18: Boolean = false,
     flag19: Boolean = true,
     flag20: Boolean = true,
     flag21: Boolean = false,
     sorting: QnASorting = QnASorting.TimeAscending,
     flag23: Boolean = true
) {

    val flag0 = HolderFactory.create(flag0)
    val flag1 = HolderFactory.create(flag1)
    val flag2 = HolderFactory.create(flag2)
    val name = HolderFactory.create(name)
    val label = HolderFactory.create(label)
    val flag5 = HolderFactory.create(flag5)
    val flag6 = HolderFactory.create(flag6)
    val flag7 = HolderFactory.create(flag7)
    val flag8 = HolderFactory.create(flag8)
    val flag9 = HolderFactory.create(flag9)
    val flag10 = HolderFactory.create(flag10)
    val flag11 = HolderFactory.create(flag11)
    val flag12 = HolderFactory.create(flag12)
    val flag13 = HolderFactory.create(flag13)
    val flag14 = HolderFactory.create(flag14)
    val flag15 = HolderFactory.create(flag15)
    val items = StringList<String>().apply {
        addAll(items)
    }
    val flag17 = HolderFactory.create(flag17)
    val flag18 = HolderFactory.create(flag18)
    val flag19 = HolderFactory.create(flag19)
    val flag20 = HolderFactory.create(flag20)
    /**
     * The last three properties are named unlike their parameters: flag21 feeds
     * _reportModalVisible, sorting feeds timelineSorting and flag23 feeds isVisible, and the
     * serializer reads them at positions 21 to 23.
     */
    val _reportModalVisible = HolderFactory.create(flag21)
    val timelineSorting = HolderFactory.create(sorting)
    val isVisible = HolderFactory.create(flag23)

    companion object {
        // Stores every value as one list entry in constructor order and rebuilds the state from that list.
        private val saver: StateSaver<Settings, *> = SaverFactory.create(
            SettingsSerializer,
            SettingsDeserializer
        )

        fun delegate(): StateSaver<Settings, *> = saver
    }
}
