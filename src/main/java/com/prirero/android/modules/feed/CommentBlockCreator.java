/*
 * Binds NewBlockCreator to untyped Object content and its own view holder type, adding no behavior
 * of its own.
 */
package com.prirero.android.modules.feed;

import android.view.ViewGroup;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class CommentBlockCreator extends NewBlockCreator<Object, CommentBlockCreator.FeedCommentViewHolder> {

	public static class FeedCommentViewHolder extends BlockCreator.BlockViewHolder {

		/**
		 * Only hands the container to BlockViewHolder.
		 */
		public FeedCommentViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
