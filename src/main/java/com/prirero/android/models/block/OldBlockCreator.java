package com.prirero.android.models.block;

/**
 * A creator of the older block kind, whose block carries no actions of its own.
 */
public abstract class OldBlockCreator<C, VH extends BlockCreator.BlockViewHolder> extends BlockCreator<C, Object, VH> {
}
