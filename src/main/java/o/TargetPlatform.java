/*
 * A LinearLayout that works as a segmented control over its public items list. Each SegmentItem
 * inflates a toolbar button and forwards its clicks to itself, and selectItem keeps only one
 * listed item selected. applyPadding pads the inner edges of the items from a dimension resource
 * and selects the first item. setTextDescription resets every item's title before appending a
 * description to one. Several methods cast an item's parent, so each item must be a child of a
 * TargetPlatform.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirero.android.R;

import java.util.ArrayList;
import java.util.List;

public class TargetPlatform extends LinearLayout {
    /**
     * Callers fill this list; adding a child view does not add it here, and selection, padding and
     * text resets only reach listed items.
     */
    public List<SegmentItem> items = new ArrayList();

    public static final class SegmentItem extends LinearLayout {
        private final Button button;
        private final LinearLayout container;
        private final String title;

        public SegmentItem(Context context, String title) {
            super(context);
            this.title = title;
            // Inflating with a null root drops the layout parameters of the XML root, so the view
            // is added with default parameters.
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.button_toolbar, null);
            this.button = (Button) inflate.findViewById(R.id.button);
            this.container = (LinearLayout) inflate.findViewById(com.pspdfkit.R.id.container);
            this.button.setText(title);
            this.button.setVisibility(View.VISIBLE);
            // Clicks on the inner button are forwarded so that listeners set on the item itself
            // fire.
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SegmentItem.this.performClick();
                }
            });
            addView(inflate);
        }

        // The inner button's padding is reduced by the padding applied to this item
        @Override
        public final void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);
            // Example: a button with left padding 24 inside an item given left padding 8 ends with
            // 16. Each call subtracts again from the button's current padding.
            this.button.setPadding(this.button.getPaddingLeft() - left, this.button.getPaddingTop() - top, this.button.getPaddingRight() - right, this.button.getPaddingBottom() - bottom);
        }

        @Override
        public final void setSelected(boolean selected) {
            super.setSelected(selected);
            this.button.setSelected(selected);
        }

        public final void setDefaultText() {
            this.button.setText(this.title);
        }

        public final void setTextDescription(String description) {
            // The parent cast requires the item to sit in a TargetPlatform. The loop also resets
            // this item before its own text is set.
            for (SegmentItem segmentItem : ((TargetPlatform) getParent()).items) {
                segmentItem.setDefaultText();
            }
            // For example, title "Pages" with description "3" gives "Pages: 3".
            this.button.setText(this.title + ": " + description);
        }
    }

    public TargetPlatform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyPadding() {
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        int dimension = (int) getResources().getDimension(R.dimen.segmented_control_negative_padding);
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            SegmentItem segmentItem = this.items.get(i);
            // Outer edges get no padding: the first item is padded only on the right, the last
            // only on the left, and middle items on both sides. A single item takes this branch,
            // so it gets right padding and is selected.
            if (i == 0) {
                segmentItem.setPadding(0, 0, dimension, 0);
                ((TargetPlatform) segmentItem.getParent()).selectItem(segmentItem);
            } else if (i == this.items.size() - 1) {
                segmentItem.setPadding(dimension, 0, 0, 0);
            } else {
                segmentItem.setPadding(dimension, 0, dimension, 0);
            }
        }
    }

    public final void selectItem(SegmentItem selectedItem) {
        selectedItem.setSelected(true);
        for (SegmentItem segmentItem : this.items) {
            // equals is View's identity check. The chosen item is selected first and every other
            // listed item is cleared, so an item outside the list can still end up selected.
            if (!segmentItem.equals(selectedItem)) {
                segmentItem.setSelected(false);
            }
        }
    }
}
