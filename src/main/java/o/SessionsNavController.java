/*
 * Drives a sessions navigation screen made of a ViewPager of session pages under a title
 * indicator, plus a no-data view with a title, description and button. The constructor binds the
 * views into the ViewHolder before it themes the indicator, because applyTheme reads holder. The
 * public pagerAdapter is not set in this code, yet setupViewPager, applyFilters and
 * updateContentDescription all use it, so it must be assigned before they run. Page changes come
 * back through onPageSelected, which puts the selected page's title into the indicator's content
 * description.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

public final class SessionsNavController extends BaseNavController<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {
    public static String TAG = "SessionsFragmentView";
    public SessionsViewPagerAdapter pagerAdapter;
    private SessionsNavDoc navDoc;
    public ViewHolder holder;

    public SessionsNavController(SessionsNavFragment fragment, SessionsNavDoc doc, View contentView) {
        super(fragment, doc, contentView);
        this.navDoc = doc;
        this.holder = new ViewHolder(contentView);
        applyTheme();
    }

    /**
     * Attaches pagerAdapter to the pager and binds the indicator to the same pager; saving of
     * pager state is turned off.
     */
    public final void setupViewPager() {
        holder.pager.setAdapter(pagerAdapter);
        holder.pager.setSaveEnabled(false);
        holder.indicator.setViewPager(holder.pager);
        holder.indicator.setTitlePadding(5.0F);
        holder.indicator.setTextColor(Color.BLACK);

        if (null != holder.indicator) {
            // Page events reach this controller's listener methods through the indicator.
            holder.indicator.setOnPageChangeListener(this);
        }
    }

    @Override
    protected final void applyTheme() {
        super.applyTheme();

        // Nav theme data for this controller's document; the toolbar and the indicator background
        // are both styled from it.
        JsonNode uiData = ThemeHelper.getInstance().getTheme().getNav(this.document);
        setupToolbar();

        Themer.applyNavBackground(
                "tool_bar",
                holder.indicator, uiData, null);

        // A transparent footer with no indicator style leaves only the text colours to mark the
        // selected title.
        holder.indicator.setFooterColor(Color.TRANSPARENT);
        holder.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);

        // path never returns null, so a missing key yields a missing node rather than an
        // exception; parseColor is given Color.WHITE as its fallback.
        String mToolbarFontColor = uiData.path("navigation_bar").path("title").path("font_color").asText();
        int color = ThemeHelper.getInstance().parseColor(mToolbarFontColor, Color.WHITE);
        holder.indicator.setSelectedColor(color);
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    public final void fadeInPager() {
        fadeIn(holder.pager);
    }

    @Override
    public final void applyFilters(FiltersDocument filters) {
        // Filtering is done entirely by the adapter.
        AppLog.debug(TAG, "Filtering : " + filters);
        this.pagerAdapter.filter(filters);
    }

    /**
     * Each of the three texts starts as its translated default and is replaced on its own by the
     * placeholder's value when that value is non-null. For example, a placeholder with a title but
     * a null description shows the custom title above the translated subtitle.
     */
    public final void showNoData() {
        String title = this.getTranslator().translate("list_nav.nocontents.title");
        String description = this.getTranslator().translate("list_nav.nocontents.subtitle");
        String buttonCaption = this.getTranslator().translate("list_nav.nocontents.button");

        // finding placeholder from NavDoc
        NoDataPlaceholder placeholder = this.navDoc.getNothingFoundPlaceholder();

        if (null != placeholder && null != placeholder.getTitle()) {
            title = placeholder.getTitle();
        }
        this.holder.titleView.setText(title);

        if (null != placeholder && null != placeholder.getDescription()) {
            description = placeholder.getDescription();
        }
        this.holder.descriptionView.setText(description);

        if (null != placeholder && null != placeholder.getButtonCaption()) {
            buttonCaption = placeholder.getButtonCaption();
        }
        this.holder.button.setText(buttonCaption);

        if (null != placeholder && !placeholder.getNavEventSpecs().isEmpty()) {
            // The listener captures this placeholder, so later clicks trigger the events of the
            // placeholder read here.
            this.holder.button.setOnClickListener(view -> bindNoData(placeholder));
        }

        this.holder.titleView.setVisibility(View.VISIBLE);
        this.holder.descriptionView.setVisibility(View.VISIBLE);

        // the button is only shown when the placeholder has events to trigger
        NoDataPlaceholder currentPlaceholder = this.navDoc.getNothingFoundPlaceholder();
        if (null != currentPlaceholder && !currentPlaceholder.getNavEventSpecs().isEmpty()) {
            this.holder.button.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            this.holder.button.setVisibility(View.INVISIBLE);
        }
    }


    final void bindNoData(NoDataPlaceholder placeholder) {
        // The placeholder's nav events are fired with a freshly constructed RenderValues rather
        // than with values from any row.
        final RenderValues ev = new RenderValues();
        triggerNavEvents(placeholder.getNavEventSpecs(), ev);
    }


    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

        updateContentDescription(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    public final void updateContentDescription(int position) {
        // A position past the last page, such as 3 when there are two pages, leaves the previous
        // description in place.
        if (this.pagerAdapter.getSessionPages().size() > position) {
            SessionsNavFragment.SessionPage sessionsFragmentPage = (SessionsNavFragment.SessionPage) this.pagerAdapter.getSessionPages().get(position);
            String pageTitle = sessionsFragmentPage.title;
            this.holder.indicator.setContentDescription(pageTitle);
        }
    }


    /**
     * Non-static inner class that looks up the pager, the indicator and the three no-data views by
     * id in the given root and casts each one to its widget type.
     */
    public final class ViewHolder extends BaseController.ViewHolder {

        public final ViewPager pager;
        public final TitlePageIndicator indicator;
        public final TextView titleView, descriptionView;
        public final Button button;

        public ViewHolder(View root) {
            super(root);
            pager = (ViewPager) root.findViewById(R.id.sessions_pager);
            indicator = (TitlePageIndicator) root.findViewById(R.id.indicator);
            titleView = (TextView) root.findViewById(R.id.no_data_title);
            descriptionView = (TextView) root.findViewById(R.id.no_data_description);
            button = (Button) root.findViewById(R.id.no_data_button);
        }
    }

    @Override
    public final BaseController.ViewHolder getViewHolder() {
        return this.holder;
    }
}
