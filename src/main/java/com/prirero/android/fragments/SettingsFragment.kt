package com.prirero.android.fragments

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.lock.event.edit.EditLockCodePreference

/**
 * The app's settings screen (`to_fragment_settigns`, opened by openappsettings): the event lock's
 * edit-code preference, whose dialog the preference builds itself.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference !is EditLockCodePreference) return super.onDisplayPreferenceDialog(preference)
        @Suppress("DEPRECATION")
        preference.dialog.setTargetFragment(this, 0)
        // The tag ShowLockFragment dismisses it by.
        preference.dialog.show(parentFragmentManager, "event_lock_settings")
    }
}
