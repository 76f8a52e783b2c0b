/*
 * Pages a fixed list of card blocks for a ViewPager. Each page is built from its CardBlockCreator
 * when the pager asks for it; cardWeight gives the page width as a fraction of the pager, and
 * cardHeight sets the pager's own height. The view returned by instantiateItem serves as the page
 * key, which isViewFromObject and destroyItem rely on.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.cardblock.CardBlockCreator;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static util.DimensionUtils.dpToPx;

public class CarouselElementPagerAdapter extends PagerAdapter {
	private double cardWeight;
	private int cardHeight;

	private ArrayList<CardBlockCreator> cardBlockCreators = new ArrayList<>();

	public CarouselElementPagerAdapter(ArrayList<CardBlockCreator> cardBlockCreatorList) {
		// Entries are copied into the adapter's own list, so later changes to the caller's list do
		// not change the page count.
		cardBlockCreators.clear();
		cardBlockCreators.addAll(cardBlockCreatorList);
	}

	public void setCardWeight(double weight) {
		this.cardWeight = weight;
	}

	public void setCardHeight(int height) {
		this.cardHeight = height;
	}

	@Override
	public int getCount() {
		return cardBlockCreators.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position) {

		CardBlockCreator cardBlockCreator = cardBlockCreators.get(position);
		cardBlockCreator.setupBlockView();

		ViewGroup blockView = cardBlockCreator.viewHolder.getBlockView();
		cardBlockCreator.themeBlockView();

		container.addView(blockView);

		// This sets the pager container's own height on every instantiation: a height of 0 means
		// wrap content, and 200 gives dpToPx(200).
		if (cardHeight != 0) {
			container.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, dpToPx(cardHeight)));
		} else {
			container.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
		}

		return blockView;
	}

	@Override
	public float getPageWidth(int position) {
		return (float) cardWeight;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
		collection.removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}
}
