package com.prirero.android.models.block;

/**
 * A creator whose block carries its actions as MultipleActionBlockData.Actions.
 */
public abstract class NewBlockCreator<C, VH extends BlockCreator.BlockViewHolder>
		extends BlockCreator<C, MultipleActionBlockData<C>.Actions, VH> {
}
