/*
 * Flattens a Settings into a list of its twenty-four current values, in constructor order, for the
 * StateSaver built in Settings and read back by SettingsDeserializer.
 */
package o

import java.io.Serializable

object SettingsSerializer : Function2<ObjectFilter, Settings, List<Serializable>> {
    override fun invoke(filter: ObjectFilter, profile: Settings): List<Serializable> {
        // Index 16 is a fresh ArrayList built from items because SettingsDeserializer casts that
        // entry to ArrayList<String>. Indexes 21 to 23 come from _reportModalVisible,
        // timelineSorting and isVisible.
        return listOf(
            profile.flag0.value,
            profile.flag1.value,
            profile.flag2.value,
            profile.name.value,
            profile.label.value,
            profile.flag5.value,
            profile.flag6.value,
            profile.flag7.value,
            profile.flag8.value,
            profile.flag9.value,
            profile.flag10.value,
            profile.flag11.value,
            profile.flag12.value,
            profile.flag13.value,
            profile.flag14.value,
            profile.flag15.value,
            ArrayList(profile.items),
            profile.flag17.value,
            profile.flag18.value,
            profile.flag19.value,
            profile.flag20.value,
            profile._reportModalVisible.value,
            profile.timelineSorting.value,
            profile.isVisible.value
        )
    }
}
