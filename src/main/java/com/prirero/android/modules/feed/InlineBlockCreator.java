/*
 * Binds NewBlockCreator to untyped Object content and its own view holder type, adding no behavior
 * of its own.
 */
package com.prirero.android.modules.feed;

import android.view.ViewGroup;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class InlineBlockCreator extends NewBlockCreator<Object, InlineBlockCreator.InlineBlockViewHolder> {

	public static class InlineBlockViewHolder extends BlockCreator.BlockViewHolder {

		/**
		 * Only hands the container to BlockViewHolder.
		 */
		public InlineBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
