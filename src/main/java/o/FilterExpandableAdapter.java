/*
 * Backs an expandable list of filters. Each Filter supplies a group whose header shows its title
 * and a clear control, and whose children are its choice names rendered as checkable rows. Checked
 * state is not held by the views: each time a child row is bound, it is read from checkedChoices,
 * which maps a group index to the set of checked child positions. The header's clear control gets
 * a ClearFilterClickListener bound to this adapter and that group index. Colours come from Themer
 * and the contrast-mode helper on every bind.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;

import common.ServiceLocator;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {
    public static final String TAG = "FilterExpandableAdapter";
    private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
    private List<Filter> filters;
    /**
     * group index as key, set of checked position as value
     */
    public ArrayMap<Integer, HashSet<Integer>> checkedChoices;
    private LayoutInflater inflater;
    /**
     * single or multiple, default to multiple
     */
    public int selectionMode = ListView.CHOICE_MODE_MULTIPLE;

    /**
     * Constructs new adapter
     *
     * @param context the context
     * @param filters filters
     * @param checkedFilter checked choices per group
     */
    public FilterExpandableAdapter(Context context, List<Filter> filters,
                                   ArrayMap<Integer, HashSet<Integer>> checkedFilter) {
        // A null list becomes an empty one, so getGroupCount returns 0 and no group or child
        // lookup is made.
        this.filters = filters == null ? new ArrayList<Filter>() : filters;
        this.inflater = LayoutInflater.from(context);
        // The caller's map is stored by reference, so checks recorded through it or through this
        // public field are visible to both.
        this.checkedChoices = checkedFilter == null
                ? new ArrayMap<Integer, HashSet<Integer>>()
                : checkedFilter;
        selectionMode = ListView.CHOICE_MODE_MULTIPLE;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        // Reuses a recycled row when the list supplies one and inflates only otherwise; the cast
        // below requires the inflated root to be a CheckedTextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.simple_list_item_multiple_choice, parent, false);

        }
        // Theming, text and check state are reapplied on every bind because a recycled row still
        // carries the values of its previous position.
        Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background2);

        String option = filters.get(groupPosition).getChoicesName().get(childPosition);
        CheckedTextView textView = (CheckedTextView) convertView;

        textView.setText(option);
        textView.setContentDescription(option);

        Themer.applyTextColor(null, textView, NullNode.instance,
                ContrastModeColor.Foreground1);

        // Only non-default contrast appearances tint the check mark, using the helper's
        // Foreground1 colour with Color.WHITE passed as the second argument; the default
        // appearance keeps the layout's own tint.
        if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            textView.setCheckMarkTintList(ColorStateList.valueOf(
                    contrastModeHelper.getColor(
                    ContrastModeColor.Foreground1,
                    Color.WHITE)));
        }

        // A group with no entry in checkedChoices shows every child unchecked; e.g. with {0: {2}},
        // child 2 of group 0 is checked and every child of group 1 is not.
        if (checkedChoices.get(groupPosition) != null) {
            textView.setChecked(checkedChoices.get(groupPosition).contains(childPosition));
        } else {
            textView.setChecked(false);
        }

        return textView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child per choice name; an out-of-range group index throws from the
        // list.
        return filters.get(groupPosition).getChoicesName().size();
    }

    @Override
    public int getGroupCount() {
        return filters.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Group rows use a separate layout that holds the header label and the clear label.
            convertView = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);

        }

        Themer.applyBackground(convertView, NullNode.instance, ContrastModeColor.Background3);


        TextView textView = convertView.findViewById(R.id.header_label);
        textView.setText(filters.get(groupPosition).getTitle());
        Themer.applyTextColor(null, textView, NullNode.instance,
                ContrastModeColor.Foreground1);

        // The listener is set on the clear label's parent, so the whole wrapper is the touch
        // target, and the cast requires that parent to be a LinearLayout. A new listener is set on
        // every bind, so a recycled header always acts on its current group.
        final TextView labelClear = convertView.findViewById(R.id.label_clear);
        labelClear.setText(ServiceLocator.getTranslator().translate("filters.clear"));
        Themer.applyTextColor(null, labelClear, NullNode.instance,
                ContrastModeColor.Foreground1);
        //noinspection ConstantConditions (layout is wrapped by linear layout)
        ((LinearLayout) labelClear.getParent()).setOnClickListener(
            new ClearFilterClickListener(this, groupPosition
        ));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // always to be true
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the filters list and each choice list
        // keep their order.
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return filters.get(groupPosition).getChoicesName().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filters.get(groupPosition).getTitle();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; e.g. child 0 of group 0 and child 0 of group 1 both
        // return 0.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

}
