/*
 * Click handler bound to one page layout mode; each click asks the settings mode picker to select
 * that mode. The clicked view is ignored, so one instance can serve any view.
 */
package o;

import android.view.View;

public final class PageLayoutModeClickListener implements View.OnClickListener {
    private com.pspdfkit.configuration.page.PageLayoutMode pageLayoutMode;
    private SettingsModePicker settingsModePicker;

    public PageLayoutModeClickListener(SettingsModePicker settingsModePicker, com.pspdfkit.configuration.page.PageLayoutMode pageLayoutMode) {
        this.settingsModePicker = settingsModePicker;
        this.pageLayoutMode = pageLayoutMode;
    }

    @Override
    public final void onClick(View view) {
        this.settingsModePicker.selectPageLayoutMode(this.pageLayoutMode);
    }
}
