/*
 * Builds a toolbar's child views from a NavDoc's toolbar items, in order, filling templated
 * titles, images and tap targets from RenderValues. Buttons and image buttons come from an
 * inflated container with a ToolbarClickHandler over their rendered tap targets. Spaces are
 * recorded on a ToolbarLayout's children list. Segmented controls get one SegmentButton per
 * element, each with its own SegmentClickListener.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.prirero.android.R;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;

public final class CallFactory {
    static String tag = "ToolbarHelper";

    public static void renderToolbar(NavDoc doc, RenderValues values, ViewGroup layout, Fragment fragment) {
        // An empty toolbar returns before removeAllViews, so any views from an earlier render stay
        // in place.
        if (doc.getToolbar().isEmpty()) return;

        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        layout.removeAllViews();

        for (ToolbarItem item : doc.getToolbar()) {
            ToolbarItem.ToolbarItemType type = item.getItemType();

            if (type == ToolbarItem.ToolbarItemType.Button || type == ToolbarItem.ToolbarItemType.ImageButton) {
                String title = TemplateRenderer.render(item.getTitle(), values);
                String image = TemplateRenderer.render(item.getImage(), values);
                // Only Tap events become targets, each rendered against the same values as the
                // title.
                java.util.List<String> events = tapTargets(item.getEvents(), values);
                ToolbarClickHandler handler = new ToolbarClickHandler(events, fragment);
                // Inflated without attaching, so the layout supplies the params while the view
                // joins the layout only through addView below.
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.button_toolbar, layout, false);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Stretches the item to the toolbar's full height; this is skipped when inflation
                // produced no params.
                if (params != null)
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                if (type == ToolbarItem.ToolbarItemType.Button) {
                    Button button = view.findViewById(R.id.button);
                    button.setText(title);
                    button.setOnClickListener(handler);
                    button.setVisibility(View.VISIBLE);
                    // Text buttons take the bar_button style from the theme's navigation settings
                    // for this document.
                    Themer.applyViewStyle("bar_button", button, ThemeHelper.getInstance()
                            .getTheme()
                            .getNav(doc));
                } else {
                    ImageButton button = view.findViewById(R.id.image_button);
                    button.setOnClickListener(handler);
                    button.setVisibility(View.VISIBLE);
                    // The callback re-lays out the button once the drawable has loaded, so its
                    // size can follow the image.
                    ImageLoader.loadImageWithCallback(image, button, new ImageLoader.ImageCallback() {
                        @Override
                        public final void onLoadingComplete(Drawable drawable) {
                            button.requestLayout();
                        }
                    });
                }

                layout.addView(view);
            } else if (type == ToolbarItem.ToolbarItemType.Space && layout instanceof ToolbarLayout) {

                int width = item.getWidth();

                // A positive width gives a fixed space of that width; zero or a negative width
                // gives a flexible space and sets hasFlexibleSpace.
                if (width > 0) {
                    ((ToolbarLayout) layout).children.add(new ToolbarLayout.FixedSpace(layout.getContext(), width));
                } else {
                    ((ToolbarLayout) layout).children.add(new ToolbarLayout.FlexibleSpace(layout.getContext()));
                    ((ToolbarLayout) layout).hasFlexibleSpace = true;
                }

            } else if (type == ToolbarItem.ToolbarItemType.SegmentedControl) {
                SegmentedControl segmentedControl = (SegmentedControl) inflater.inflate(R.layout.segmentedcontrol_toolbar, layout, false);
                ThemeHelper.getInstance().getTheme().getNav(doc);

                for (ToolbarItem.SegmentedControlElement segment : item.getElements()) {
                    String title = TemplateRenderer.render(segment.getTitle(), values);
                    SegmentedControl.SegmentButton button = new SegmentedControl.SegmentButton(segmentedControl.getContext(), title);

                    // Each button is kept in segments and also added as a child view;
                    // layoutSegments runs only after all of them are added.
                    segmentedControl.segments.add(button);
                    segmentedControl.addView(button);

                    java.util.List<String> events = tapTargets(segment.getEvents(), values);
                    SegmentClickListener click = new SegmentClickListener(button, events, fragment);
                    button.setOnClickListener(click);
                }

                segmentedControl.layoutSegments();
                layout.addView(segmentedControl);
            }
        }
    }

    /**
     * Returns a new list holding the rendered targets of Tap events, in input order; other event
     * types are dropped, and an empty input gives an empty list.
     */
    private static java.util.List<String> tapTargets(java.util.List<NavEvent> events, RenderValues values) {
        java.util.List<String> targets = new ArrayList<>();

        for (NavEvent event : events) {
            if (event.getType() == NavEvent.NavEventType.Tap) {
                String target = TemplateRenderer.render(event.getTarget(), values);
                targets.add(target);
            }
        }

        return targets;
    }
}
