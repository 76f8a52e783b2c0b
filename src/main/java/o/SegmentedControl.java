package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of segment buttons of equal width, one of them selected. CallFactory adds the segments
 * (to the segments list and as children) and then calls layoutSegments once.
 */
public class SegmentedControl extends LinearLayout {
    public final List<SegmentButton> segments = new ArrayList<>();

    public SegmentedControl(Context context) {
        this(context, null);
    }

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Gives every segment an equal share of the width and selects the first one. */
    public void layoutSegments() {
        for (SegmentButton segment : segments) {
            segment.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (!segments.isEmpty()) {
            select(segments.get(0));
        }
    }

    void select(SegmentButton selected) {
        for (SegmentButton segment : segments) {
            segment.setSelected(segment == selected);
        }
    }

    public static class SegmentButton extends AppCompatButton {
        public SegmentButton(Context context, String title) {
            super(context);
            setText(title);
            setAllCaps(false);
        }

        @Override
        public boolean performClick() {
            if (getParent() instanceof SegmentedControl) {
                ((SegmentedControl) getParent()).select(this);
            }
            return super.performClick();
        }
    }
}
