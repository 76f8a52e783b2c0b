package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/** Selects the tapped segment of a toolbar's segmented control and runs its tap targets. */
public class SegmentClickListener extends ToolbarClickHandler {
    private final SegmentedControl.SegmentButton button;

    public SegmentClickListener(SegmentedControl.SegmentButton button, List<String> targets, Fragment fragment) {
        super(targets, fragment);
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button.getParent() instanceof SegmentedControl) {
            ((SegmentedControl) button.getParent()).select(button);
        }
        super.onClick(view);
    }
}
