/*
 * Binds block_slider_content into an existing parent. inflate adds the layout's views to the
 * parent, and bind locates the CirclePageIndicator and ViewPager under it by id. There is no
 * detached mode, and the binding's root is the parent that was passed in rather than a newly
 * created view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

public final class BlockSliderContentBinding {
  private final View rootView;

  public final CirclePageIndicator blockPageIndicator;

  public final ViewPager blockPager;

  private BlockSliderContentBinding(View rootView,
      CirclePageIndicator blockPageIndicator, ViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  /**
   * Returns whatever view bind received; after inflate, that is the caller's parent.
   */
  public final View getRoot() {
    return rootView;
  }

  public static BlockSliderContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked up front because the parent becomes both the attach target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is ignored because
    // bind works on parent directly.
    inflater.inflate(R.layout.block_slider_content, parent);
    return bind(parent);
  }

  public static BlockSliderContentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      ViewPager blockPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
