/*
 * Fills an image block: sets the image's content description and loads its URL, both passed
 * through optionalRender. It then styles the image view from the block directives after the base
 * theming.
 */
package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.helpers.Themer;

import android.widget.ImageView;

import o.ImageLoader;

public class ImageBlockCreator extends OldBlockCreator<ImageContent, ImageBlockCreator.ImageBlockViewHolder> {

	@Override
	public ImageBlockCreator setupBlockView() {
		super.setupBlockView();

		viewHolder.imageView.setContentDescription(optionalRender(getBlockContent().getContentDescription()));
		String url = optionalRender(getBlockContent().getImageUri());
		// An empty or null rendered URL skips loading and leaves the view as inflated.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.loadImageWithCallback(url, viewHolder.imageView);
		}
		return this;
	}

	@Override
	public ImageBlockCreator themeBlockView() {
		// Base theming runs first, and the "image_view" directives are applied to the image view
		// after it.
		super.themeBlockView();

		JsonNode directives = getBlockDirectives();
		Themer.applyViewStyle("image_view", viewHolder.imageView, directives);

		return this;
	}

	public static class ImageBlockViewHolder extends BlockViewHolder {

		final ImageView imageView;

		public ImageBlockViewHolder(ViewGroup container) {
			super(container);

			imageView = container.findViewById(R.id.block_image);
		}
	}
}
