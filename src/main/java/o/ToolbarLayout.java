package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A toolbar row that also holds spaces: a space added to children takes its place in the row, a
 * fixed one at its width, a flexible one sharing what is left.
 */
public class ToolbarLayout extends LinearLayout {
    public boolean hasFlexibleSpace;

    public final List<View> children = new ArrayList<View>() {
        @Override
        public boolean add(View view) {
            addView(view);
            return super.add(view);
        }
    };

    public ToolbarLayout(Context context) {
        this(context, null);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static class FixedSpace extends View {
        public FixedSpace(Context context, int width) {
            super(context);
            setLayoutParams(new LayoutParams((int) (width * context.getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        }
    }

    public static class FlexibleSpace extends View {
        public FlexibleSpace(Context context) {
            super(context);
            setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
