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

/**
 * Binds session rows: tag, date and time, track colour, and a check shown when the user is
 * registered.
 */
public final class SessionRowBinder extends BaseRowBinder {
    @Override
    public final RowBinder.RowHolder createHolder(View rootView) {
        // findViewById returns null for ids the inflated layout lacks, so every later use of these
        // fields checks for null first.
        ViewHolder holder = new ViewHolder(rootView);
        holder.titleView = (TextView) rootView.findViewById(coil.gif.R.id.title);
        holder.subtitleView = (TextView) rootView.findViewById(com.prirero.android.R.id.subtitle);
        holder.imageView = (ImageView) rootView.findViewById(com.pspdfkit.R.id.image);
        holder.badgeView = (TextView) rootView.findViewById(com.prirero.android.R.id.badge);
        holder.tagView = (TextView) rootView.findViewById(com.prirero.android.R.id.tag);
        holder.dateTimeView = (TextView) rootView.findViewById(com.pspdfkit.R.id.start);
        holder.trackIndicatorView = rootView.findViewById(com.prirero.android.R.id.track_indicator);
        holder.checkView = (ImageView) rootView.findViewById(com.prirero.android.R.id.image_orange_check);
        holder.expanderView = (ImageView) rootView.findViewById(com.prirero.android.R.id.expander);
        holder.separatorView = rootView.findViewById(com.prirero.android.R.id.separator);
        return holder;
    }

    @Override
    public final void applyStyles(RowBinder.RowHolder holder, BaseRowInfo rowInfoBase) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast throws ClassCastException unless rowInfoBase is a SessionRowInfo.
        super.applyStyles(viewHolder, (SessionRowInfo) rowInfoBase);
        JsonNode styles = getStyles();
        if (viewHolder.tagView != null) {
            Themer.styleTextView("tag", viewHolder.tagView, styles, null);
        }
        if (viewHolder.dateTimeView != null) {
            Themer.styleTextView("datetime", viewHolder.dateTimeView, styles, null);
        }
        if (viewHolder.trackIndicatorView != null) {
            Themer.styleView("track_tag", viewHolder.trackIndicatorView, styles, null);
        }
        if (viewHolder.checkView != null) {
            Themer.styleIcon(viewHolder.checkView, styles);
        }
        if (viewHolder.expanderView != null) {
            // The expander is styled with the "title" key rather than a key of its own.
            Themer.styleImageView("title", viewHolder.expanderView, styles);
        }
        if (viewHolder.separatorView != null) {
            Themer.styleSeparator(viewHolder.separatorView, getSeparatorStyle());
        }
    }

    @Override
    public final void bindData(RowBinder.RowHolder holder, BaseRowInfo rowInfoBase) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SessionRowInfo session = (SessionRowInfo) rowInfoBase;
        super.bindData(viewHolder, session);
        String tag = session.tag;
        String tagColor = session.tagColor;
        String tagBorderColor = session.tagBorderColor;
        String tagTextColor = session.tagTextColor;
        String trackColor = session.trackColor;
        JsonNode styles = getStyles();
        if (viewHolder.tagView != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the tag.
            if (!TextUtils.isEmpty(tag)) {
                viewHolder.tagView.setText(tag);
                viewHolder.tagView.setVisibility(0);
                Themer.styleTag("tag", viewHolder.tagView, styles, tagColor, tagTextColor, tagBorderColor);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not
                // shift when a session has no tag.
                viewHolder.tagView.setVisibility(4);
            }
        }
        String dateTime = session.dateTime;
        if (viewHolder.dateTimeView != null) {
            if (!TextUtils.isEmpty(dateTime)) {
                viewHolder.dateTimeView.setText(dateTime);
                viewHolder.dateTimeView.setVisibility(0);
            } else {
                viewHolder.dateTimeView.setVisibility(4);
            }
        }
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // With both colours empty the background is not touched and keeps whatever it had before.
        if (viewHolder.trackIndicatorView != null) {
            // The track colour wins; the tag colour is the fallback
            if (!TextUtils.isEmpty(trackColor)) {
                View view = viewHolder.trackIndicatorView;
                if (view != null) {
                    view.setBackgroundColor(themeHelper.getColor(trackColor, 0));
                }
            } else if (!TextUtils.isEmpty(tagColor)) {
                View view2 = viewHolder.trackIndicatorView;
                if (view2 != null) {
                    view2.setBackgroundColor(themeHelper.getColor(tagColor, 0));
                }
            }
        }
        if (viewHolder.checkView != null) {
            boolean userRSVP = false;
            // Hidden first so a holder bound before does not keep its check; only "true" in any
            // letter case shows it, and null gives false.
            viewHolder.checkView.setVisibility(8);
            try {
                userRSVP = Boolean.parseBoolean(session.registered);
            } catch (Exception e) {
                AppLog.log(TAG, "Unable to parse boolean from registered string");
            }
            if (userRSVP) {
                viewHolder.checkView.setVisibility(0);
            }
        }
    }

    public static final class ViewHolder extends BaseRowBinder.BaseHolder {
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
