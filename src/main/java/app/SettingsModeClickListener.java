/*
 * Handles a click by passing the stored picker and theme mode to a static dispatch routine on
 * SettingsModePicker.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class SettingsModeClickListener implements View.OnClickListener {
    private SettingsModePicker picker;
    private ThemeMode themeMode;

    public SettingsModeClickListener(SettingsModePicker settingsModePicker, ThemeMode themeMode) {
        this.picker = settingsModePicker;
        this.themeMode = themeMode;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the picker and the chosen theme mode to the picker's handler.
        Object[] args = new Object[2];
        // Reads the picker back out of the array slot so its identity hash can be passed as the
        // final dispatch argument.
        SettingsModePicker settingsModePicker = (SettingsModePicker) (args[0] = this.picker);
        args[1] = this.themeMode;
        SettingsModePicker.dispatch(args, 2063948475, -2063948475,
                System.identityHashCode(settingsModePicker));
    }
}
