/*
 * Binds session list rows in three steps. createHolder looks up the row's subviews once and stores
 * them in a ViewHolder. applyTheme styles them from the styles returned by currentRow(), and
 * bindRow fills them from a SessionRowInfo. Both of those methods expect a holder made by
 * createHolder, and both call the parent first. Every optional subview is null-checked, so layouts
 * lacking any of them still bind.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;

import app.BaseRowInflater;
import common.Logger;

public final class SessionRowBinder extends BaseRowInflater {
    @Override
    public final BaseRowInflater.RowHolder createHolder(View rootView) {
        // findViewById returns null when the inflated layout lacks an id, so any of these fields
        // may stay null and every later use checks it first.
        ViewHolder holder = new ViewHolder(rootView);
        holder.titleView = (TextView) rootView.findViewById(com.prirero.android.R.id.title);
        holder.subtitleView = (TextView) rootView.findViewById(com.prirero.android.R.id.subtitle);
        holder.imageView = (ImageView) rootView.findViewById(com.prirero.android.R.id.image);
        holder.badgeView = (TextView) rootView.findViewById(com.prirero.android.R.id.badge);
        holder.tagView = (TextView) rootView.findViewById(com.prirero.android.R.id.tag);
        holder.dateTimeView = (TextView) rootView.findViewById(com.prirero.android.R.id.start);
        holder.trackIndicatorView = rootView.findViewById(com.prirero.android.R.id.track_indicator);
        holder.checkView = (ImageView) rootView.findViewById(com.prirero.android.R.id.image_orange_check);
        holder.expanderView = (ImageView) rootView.findViewById(com.prirero.android.R.id.expander);
        holder.separatorView = rootView.findViewById(com.prirero.android.R.id.separator);
        return holder;
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowHolder holder, BaseRowInfo rowInfoBase) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Casting to SessionRowInfo throws ClassCastException if another row info type reaches
        // this binder.
        super.applyTheme(viewHolder, (SessionRowInfo) rowInfoBase);
        // The styles from currentRow() are passed, with a different key, to the call for each
        // styled subview below.
        JsonNode styles = currentRow();
        if (viewHolder.tagView != null) {
            Themer.applyTextTheme("tag", viewHolder.tagView, styles, null);
        }
        if (viewHolder.dateTimeView != null) {
            Themer.applyTextTheme("datetime", viewHolder.dateTimeView, styles, null);
        }
        if (viewHolder.trackIndicatorView != null) {
            Themer.applyViewStyle("track_tag", viewHolder.trackIndicatorView, styles);
        }
        if (viewHolder.checkView != null) {
            Themer.applyImageView("checkmark", viewHolder.checkView, styles);
        }
        if (viewHolder.expanderView != null) {
            // The expander icon reuses the title style key rather than a key of its own.
            Themer.applyImageView("title", viewHolder.expanderView, styles);
        }
        if (viewHolder.separatorView != null) {
            Themer.applyViewStyle("separator", viewHolder.separatorView, styles);
        }
    }

    @Override
    public final void bindRow(BaseRowInflater.RowHolder holder, BaseRowInfo rowInfoBase) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SessionRowInfo session = (SessionRowInfo) rowInfoBase;
        // The parent binds first, and this method then handles only the views that ViewHolder
        // adds.
        super.bindRow(viewHolder, session);
        String tag = session.tag;
        String tagColor = session.tagColor;
        String tagBorderColor = session.tagBorderColor;
        String tagTextColor = session.tagTitleColor;
        String trackColor = session.trackIndicatorColor;
        JsonNode styles = currentRow();
        if (viewHolder.tagView != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing tag hides the view.
            if (!TextUtils.isEmpty(tag)) {
                viewHolder.tagView.setText(tag);
                viewHolder.tagView.setVisibility(View.VISIBLE);
                // The session's own tag, border and text colours are passed along with the theme
                // styles.
                Themer.applyTextViewStyle("tag", viewHolder.tagView, styles, tagColor, tagBorderColor, tagTextColor);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so neighbouring views stay in
                // place when a session has no tag.
                viewHolder.tagView.setVisibility(View.INVISIBLE);
            }
        }
        String dateTime = session.start;
        if (viewHolder.dateTimeView != null) {
            if (!TextUtils.isEmpty(dateTime)) {
                viewHolder.dateTimeView.setText(dateTime);
                viewHolder.dateTimeView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dateTimeView.setVisibility(View.INVISIBLE);
            }
        }
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // With both colours empty the background is cleared to the same default used for unparsable colours.
        if (viewHolder.trackIndicatorView != null) {
            // The track colour wins; the tag colour is the fallback
            if (!TextUtils.isEmpty(trackColor)) {
                View view = viewHolder.trackIndicatorView;
                if (view != null) {
                    // parseColorOrDefault falls back to 0 for an unparsable colour. For example,
                    // track "#FF0000" gives red, while "xyz" gives 0, which is a fully transparent
                    // colour int.
                    view.setBackgroundColor(themeHelper.parseColorOrDefault(trackColor, 0));
                }
            } else if (!TextUtils.isEmpty(tagColor)) {
                View view2 = viewHolder.trackIndicatorView;
                if (view2 != null) {
                    view2.setBackgroundColor(themeHelper.parseColorOrDefault(tagColor, 0));
                }
            } else {
                viewHolder.trackIndicatorView.setBackgroundColor(0);
            }
        }
        if (viewHolder.checkView != null) {
            boolean userRSVP = false;
            // The checkmark is hidden first, so a reused holder cannot keep the one shown for a
            // session bound earlier.
            viewHolder.checkView.setVisibility(View.GONE);
            try {
                // parseBoolean gives true only for "true" in any letter case, so null, "yes" or
                // "1" give false and the checkmark stays hidden.
                userRSVP = Boolean.parseBoolean(session.registered);
            } catch (Exception e) {
                Logger.log(logTag, "Unable to parse boolean from registered string");
            }
            if (userRSVP) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the subviews found once in createHolder, so bindRow and applyTheme reach them without
     * looking them up again; any field may be null.
     */
    public static final class ViewHolder extends BaseRowInflater.RowHolder {
        ImageView checkView;
        TextView dateTimeView;
        ImageView expanderView;
        View separatorView;
        TextView tagView;
        View trackIndicatorView;

        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
