/*
 * Clicking selects the scroll direction given at construction in the picker view, whatever view
 * was clicked.
 */
package app;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class ScrollDirectionClickListener implements View.OnClickListener {
    private SettingsModePicker picker;
    private PageScrollDirection direction;

    public ScrollDirectionClickListener(SettingsModePicker pickerView, PageScrollDirection scrollDirection) {
        this.picker = pickerView;
        this.direction = scrollDirection;
    }

    @Override
    public final void onClick(View view) {
        this.picker.selectScrollDirection(this.direction);
    }
}
