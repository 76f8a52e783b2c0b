/*
 * Shows a horizontally scrolling strip of days in which one position can be drawn as selected.
 * setDays stores the list, installs a horizontal LinearLayoutManager and creates a DayAdapter
 * whose rows read the outer days and selectedPosition fields directly. Every row shares one
 * DayClickListener built from this view and the list. scrollToSelectedDay only works after setDays
 * has created the layout manager, and only centers correctly once the view has been measured.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ContrastModeHelper.Appearance;
import com.prirero.android.models.agenda.DayInfo;

import common.ServiceLocator;

import java.util.List;

public class DayCalendarView extends RecyclerView {
    private List<DayInfo> days;

    private LinearLayoutManager layoutManager;

    /**
     * The default of -1 matches no adapter position, so no row is drawn selected. Assigning this
     * field does not redraw anything; rows pick up the new value only when they are bound again.
     */
    public int selectedPosition = -1;
    OnDayPickedListener listener;

    public DayCalendarView(Context context) {
        super(context);
        init(context);
    }

    public DayCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DayCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared by all three constructors: a white background and 100 ms change and move animations
     * for row updates.
     */
    private void init(Context context) {
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
        getItemAnimator().setChangeDuration(100L);
        getItemAnimator().setMoveDuration(100L);
    }

    public interface OnDayPickedListener {
        void onDayPicked(int position);
    }

    public void setListener(OnDayPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Each call replaces both the layout manager and the adapter. The list is kept by reference,
     * so the adapter's count and rows always reflect this field.
     */
    public void setDays(List<DayInfo> days) {
        this.days = days;

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        setAdapter(new DayAdapter(new DayClickListener(this, days)));
    }

    /**
     * Does nothing before setDays. The offset puts the item's left edge at half an item width left
     * of center. For example, with a width of 1080 and an item width of 120, the offset is 540 -
     * 60 = 480, so the item spans 480 to 600, centered on 540. Before measurement the width is 0,
     * which gives an offset of -60.
     */
    public final void scrollToSelectedDay() {
        if (layoutManager != null) {
            int halfItemWidth = getResources().getDimensionPixelSize(R.dimen.calendar_item_width) / 2;
            int center = getMeasuredWidth() / 2;

            layoutManager.scrollToPositionWithOffset(selectedPosition, center - halfItemWidth);
        }
    }

    public final class DayAdapter extends RecyclerView.Adapter {
        /**
         * Looked up once per adapter and used for every bind.
         */
        private final ContrastModeHelper contrastMode = ServiceLocator.getContrastModeHelper();
        private OnClickListener clickListener;

        public DayAdapter(OnClickListener onClickListener) {
            this.clickListener = onClickListener;
        }

        @Override
        public final int getItemCount() {
            // A null list shows an empty strip instead of failing.
            return days == null ? 0 : days.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_day, parent, false);
            // One shared listener instance is attached to every inflated row.
            v.setOnClickListener(clickListener);
            return new DayViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DayViewHolder holder = (DayViewHolder) viewHolder;
            DayInfo info = days.get(position);

            holder.itemView.setContentDescription(info.getAccessibilityText());

            holder.dayText.setText(String.valueOf(info.getDate()));
            holder.dayOfWeekText.setText(info.getDayOfWeek());

            boolean enabled = info.isEnabled();
            boolean selected = (selectedPosition == position);
            // The two TextViews get a text color, while the other two views get a background
            // color. Entries whose id is missing from the layout are null and are skipped.
            final View[] items = {holder.dayText, holder.dayOfWeekText, holder.selection, holder.container};

            // Text and background colors depend on selection, enabled state and contrast mode
            for (View item : items) {
                if (item != null) {
                    if (item instanceof TextView) {
                        int color;

                        // Selection takes priority over the disabled state. A selected row keeps
                        // its normal text colors even if it is disabled.
                        if (selected) {
                            if (contrastMode.getAppearance() != Appearance.Default) {
                                color = contrastMode.getColor(ContrastModeColor.Foreground1, Color.WHITE);
                            } else {
                                color = ContextCompat.getColor(getContext(), R.color.gray_dark);
                            }
                        } else if (!enabled) {
                            // In the Dark appearance, disabled text uses a fixed gray instead of a
                            // contrast-mode color. Every other appearance, including Default, uses
                            // gray_mid.
                            if (contrastMode.getAppearance() == Appearance.Dark) {
                                color = Color.parseColor("#6e6f71");
                            } else {
                                color = ContextCompat.getColor(getContext(), R.color.gray_mid);
                            }
                        } else {
                            if (contrastMode.getAppearance() != Appearance.Default) {
                                color = contrastMode.getColor(ContrastModeColor.Foreground1, Color.WHITE);
                            } else {
                                color = Color.BLACK;
                            }
                        }

                        ((TextView) item).setTextColor(color);
                    } else {
                        int color;

                        // The background depends only on selection and appearance. Enabled and
                        // disabled rows share the same background.
                        if (selected) {
                            if (contrastMode.getAppearance() != Appearance.Default) {
                                color = contrastMode.getColor(ContrastModeColor.Background1, Color.BLACK);
                            } else {
                                color = ContextCompat.getColor(getContext(), R.color.gray_light);
                            }
                        } else {
                            if (contrastMode.getAppearance() != Appearance.Default) {
                                color = contrastMode.getColor(ContrastModeColor.Background3, Color.BLACK);
                            } else {
                                color = ContextCompat.getColor(getContext(), android.R.color.transparent);
                            }
                        }

                        item.setBackgroundColor(color);
                    }
                }
            }

            // This is set on every bind because recycled rows may carry the clickable state of a
            // previous day.
            holder.itemView.setClickable(info.isEnabled());
        }

        /**
         * Child views are looked up once per inflated row and reused on each rebind.
         */
        public final class DayViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout container;
            private TextView dayText;
            private TextView dayOfWeekText;
            private View selection;

            public DayViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.dayLayoutContainer);
                dayText = itemView.findViewById(R.id.day);
                dayOfWeekText = itemView.findViewById(R.id.dayOfWeek);
                selection = itemView.findViewById(R.id.selection);
            }
        }
    }
}
