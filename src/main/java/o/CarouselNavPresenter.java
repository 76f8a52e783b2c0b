/*
 * Drives a swipeable carousel in which each ViewPager page is a CarouselPageFragment built from
 * one slide's data. The inner adapter renders the doc's templates against that slide and keeps the
 * live page fragments in a map keyed by position. Every page change goes through showPage, whether
 * the user swipes (the indicator forwards the pager's events) or code calls setCurrentPosition.
 * showPage hides data on all live pages and shows it only on the selected one. bindSlides shows
 * the loading bar and setCurrentPosition hides it, so they are meant to be called in that order
 * around slide loading.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.viewpagerindicator.CirclePageIndicator;
import common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavPresenter extends PresenterBase<NavDoc, CarouselNavFragment> {
  private PagerViews views;
  public CarouselPagerAdapter adapter;

  public CarouselNavPresenter(CarouselNavFragment fragment, NavDoc doc, View inflatedView) {
    super(fragment, doc, inflatedView);
    views = new PagerViews(inflatedView);
    adapter = new CarouselPagerAdapter(getChildFragmentManager());
    // The pager keeps no saved state of its own, so the current page comes only from showPage,
    // which records it on the host.
    views.pager.setSaveEnabled(false);

    // Turning off padding and child clipping lets neighbouring pages show beside the current one.
    views.pager.setClipToPadding(false);
    views.pager.setAdapter(adapter);
    // This margin is temporary, because bind(), called at the end of this constructor, resets it
    // to 20dp.
    views.pager.setPageMargin(15);
    views.pager.setClipChildren(false);
    views.indicator.setViewPager(views.pager);
    views.indicator.setRadius(Dimens.dpToPx(5.0f));
    views.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // showPage calls setCurrentItem, which can fire this callback once more with the same
        // position; the second pass changes no page.
        showPage(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // Runs last, because bind styles the pager and indicator created above.
    bind();
  }

  @Override
  public PresenterBase.Views getViews() {
    return views;
  }

  @Override
  protected void bind() {
    super.bind();

    JsonNode nav = ThemeHelper.getInstance().getCurrent().getNav(doc);
    // prepare() runs before the styles below are applied to the view.
    prepare();
    Themer.applyViewStyle("view", getView(), nav);

    views.pager.setPageMargin((int) Dimens.dpToPx(20.0f));
    // Slide images are sized to the full screen width of the host activity.
    int imageWidth = Dimens.getScreenWidth(getHost().getActivity());
    Themer.applyImageWidth("image_view", views.pager, nav, imageWidth);
    Themer.applyPageIndicator("page_control", views.indicator, nav);
  }

  /** Shows the loading bar until the slides come (setCurrentPosition). */
  public void bindSlides() {
    // The progress bar may be absent from the layout, hence the null check here and in
    // setCurrentPosition.
    if (views.progressBar != null) views.progressBar.setVisibility(View.VISIBLE);
  }

  /** Shows the page at position once the slides are in. */
  public void setCurrentPosition(int position) {
    if (views.progressBar != null) views.progressBar.setVisibility(View.GONE);
    showPage(position);
  }

  public void showPage(int position) {
    getHost().setPosition(position);
    views.pager.setCurrentItem(position);
    CarouselPagerAdapter pagerAdapter = (CarouselPagerAdapter) views.pager.getAdapter();

    // Every live page is hidden first, and an exception from one page is only logged so the
    // remaining pages still get hidden.
    for (Map.Entry<Integer, CarouselPageFragment> entry : pagerAdapter.fragments.entrySet()) {
      try {
        entry.getValue().hideData();
      } catch (Exception e) {
        Logger.log(e);
      }
    }

    Map<Integer, CarouselPageFragment> fragments = pagerAdapter.fragments;
    // A position whose fragment the pager has not created yet is skipped, so nothing is shown for
    // it.
    if (fragments != null && fragments.get(position) != null) {
      fragments.get(position).showData();

      // The tap action goes only on the last slide; with 4 slides, position 3 gives 3 + 1 == 4.
      if (position + 1 == (pagerAdapter.presenter.adapter.getCount())) {
        fragments.get(position).addOnTapAction(pagerAdapter.presenter.fragment, pagerAdapter.presenter.doc);
      }
    }
  }

  public final class PagerViews extends PresenterBase.Views {
    protected final ViewPager pager;
    protected final CirclePageIndicator indicator;

    private ViewGroup toolbar;
    private ViewGroup buttonContainer;

    public PagerViews(View inflatedView) {
      super(inflatedView);
      this.pager = inflatedView.findViewById(R.id.pager);
      toolbar = inflatedView.findViewById(R.id.toolbar);
      buttonContainer = inflatedView.findViewById(R.id.button_container);
      indicator = inflatedView.findViewById(R.id.circles_indicator);
    }
  }

  public final class CarouselPagerAdapter extends StatePagerAdapter {
    public List<Map<String, Object>> items = new ArrayList<>();

    public List<Map<String, Object>> getSlides() {
      return items;
    }

    /** The slides' data, one map per page. */
    public void setSlides(List<? extends Map<String, ?>> slides) {
      // Replaces the list rather than appending, so each call defines the full slide set and
      // getCount follows its size.
      items = new ArrayList<>();
      for (Map<String, ?> slide : slides) items.add((Map<String, Object>) slide);
    }
    /**
     * Holds only pages the pager currently has alive: getItem adds them and destroyItem removes
     * them.
     */
    Map<Integer, CarouselPageFragment> fragments = new HashMap<>();

    CarouselNavPresenter presenter;

    public CarouselPagerAdapter(FragmentManager fm) {
      super(fm);
      presenter = CarouselNavPresenter.this;
    }

    @Override
    public Fragment getItem(int position) {
      Bundle args = new Bundle();
      Map<String, Object> data = items.get(position);

      RenderValues renderValues = new RenderValues(data);

      // Each text field is rendered from the doc's template for that key, filled with this slide's
      // values.
      args.putString("title", TemplateRenderer.render(doc.getMustacheTemplate("title"), renderValues));
      args.putString("caption_top", TemplateRenderer.render(doc.getMustacheTemplate("caption_top"), renderValues));
      args.putString("caption_golden", TemplateRenderer.render(doc.getMustacheTemplate("caption_golden"), renderValues));
      args.putString("caption_bottom", TemplateRenderer.render(doc.getMustacheTemplate("caption_bottom"), renderValues));
      args.putString("img", TemplateRenderer.render(doc.getMustacheTemplate("img"), renderValues));

      CarouselPageFragment carouselPageFragment = new CarouselPageFragment();
      carouselPageFragment.setArguments(args);
      // Every page gets the same nav directives from the current theme.
      carouselPageFragment.setDirectives(ThemeHelper.getInstance().getCurrent().getNav(doc));
      fragments.put(position, carouselPageFragment);

      return carouselPageFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      fragments.remove(position);
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return items.size();
    }
  }
}
