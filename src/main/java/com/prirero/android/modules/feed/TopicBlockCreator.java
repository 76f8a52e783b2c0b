/*
 * Binds NewBlockCreator to untyped Object content and its own view holder type, adding no behavior
 * of its own.
 */
package com.prirero.android.modules.feed;

import android.view.ViewGroup;

import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

public class TopicBlockCreator extends NewBlockCreator<Object, TopicBlockCreator.FeedTopicViewHolder> {

	public static class FeedTopicViewHolder extends BlockCreator.BlockViewHolder {

		/**
		 * Only hands the container to BlockViewHolder.
		 */
		public FeedTopicViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
