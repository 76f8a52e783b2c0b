/*
 * Fills an empty-state block. After the base setup, it loads the content's image when a URL is
 * present and hides the image view if loading fails. It then sets the title text when there is
 * one. Theming is skipped entirely.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirero.android.R;

import o.ImageLoader;

public class EmptyStateBlockCreator extends NewBlockCreator<EmptyStateContent, EmptyStateBlockCreator.EmptyStateBLockViewHolder> {

	@Override
	public EmptyStateBlockCreator setupBlockView() {
		super.setupBlockView();

		if (!TextUtils.isEmpty(getBlockContent().getImageUrl())) {
			ImageLoader.loadImageWithCallback(getBlockContent().getImageUrl(), viewHolder.emptyStateImage,
					new ImageLoader.ImageCallback() {
						@Override
						public void onLoadingFailed(Exception e) {
							viewHolder.emptyStateImage.setVisibility(View.GONE);
						}
					});
		}

		if (!TextUtils.isEmpty(getBlockContent().getTitleText())) {
			viewHolder.titleView.setText(getBlockContent().getTitleText());
		}
		return this;
	}

	/**
	 * Returns without calling the base theming, so no directive styling is applied to this block.
	 */
	@Override
	public BlockCreator themeBlockView() {
		return this;
	}

	public static class EmptyStateBLockViewHolder extends BlockViewHolder {

		private final ImageView emptyStateImage;

		public EmptyStateBLockViewHolder(ViewGroup container) {
			super(container);

			emptyStateImage = container.findViewById(R.id.emptyStateImage);
		}

		/**
		 * Supplies the emptyStateText id as this holder's title view id.
		 */
		@Override
		protected int getBlockTitleId() {
			return R.id.emptyStateText;
		}
	}
}
