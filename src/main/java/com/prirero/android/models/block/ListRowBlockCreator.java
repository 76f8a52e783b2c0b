/*
 * A list row block with base behaviour, made reflectively through its implicit no-argument
 * constructor by BlockInfo.getNewBlockCreator.
 */
package com.prirero.android.models.block;

import android.view.ViewGroup;

public class ListRowBlockCreator extends NewBlockCreator<Object, ListRowBlockCreator.ListRowBlockViewHolder> {

	public static class ListRowBlockViewHolder extends BlockCreator.BlockViewHolder {

		public ListRowBlockViewHolder(ViewGroup container) {
			super(container);
		}
	}
}
