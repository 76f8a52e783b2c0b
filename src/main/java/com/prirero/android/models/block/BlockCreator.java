package com.prirero.android.models.block;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.R;
import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.helpers.Themer;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.ReloadTriggers;
import com.prirero.android.utils.RenderValues;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import common.ServiceLocator;
import o.TemplateRenderer;

/**
 * Draws one block: makes its view holder from the block's type, fills it (setupBlockView) and
 * themes it (themeBlockView), and keeps it up to date while registered for its reload triggers.
 *
 * @param <C>  the block's content class, read from the block's "content"
 * @param <A>  the block's actions
 * @param <VH> the view holder of the block's layout
 */
public abstract class BlockCreator<C, A, VH extends BlockCreator.BlockViewHolder> {

	public VH viewHolder;
	protected BlockInfo<C, A> blockInfo;
	private C blockContent;
	private JsonNode navThemeDirectives = MissingNode.getInstance();
	private BaseAppReloadReceiver reloadReceiver;
	/** The values the block's templates render with. */
	protected RenderValues renderValues = new RenderValues();

	public BlockInfo<C, A> getBlockInfo() {
		return blockInfo;
	}

	public String getId() {
		return blockInfo == null ? null : blockInfo.getId();
	}

	/** The block's content as this creator's content class; read once per block info. */
	@SuppressWarnings("unchecked")
	public C getBlockContent() {
		if (blockContent == null && blockInfo != null) {
			Object raw = blockInfo.getEmbeddedBlockData().getContent();
			Class<?> contentClass = contentClass();
			if (raw != null) {
				blockContent = (C) (contentClass.isInstance(raw) ? raw
						: ObjectMapperFactory.getObjectMapper().convertValue(raw, contentClass));
			}
		}
		return blockContent;
	}

	@SuppressWarnings("unchecked")
	public A getActions() {
		return blockInfo == null ? null : (A) blockInfo.getEmbeddedBlockData().getActions();
	}

	public BlockInfo.UiInfo getUiInfo() {
		return blockInfo.getUiInfo();
	}

	/** The first class given as C along this creator's superclasses. */
	private Class<?> contentClass() {
		Type type = getClass().getGenericSuperclass();
		while (type != null) {
			Class<?> raw;
			if (type instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
				if (arg instanceof Class) {
					return (Class<?>) arg;
				}
				if (arg instanceof ParameterizedType) {
					return (Class<?>) ((ParameterizedType) arg).getRawType();
				}
				raw = (Class<?>) ((ParameterizedType) type).getRawType();
			} else if (type instanceof Class) {
				raw = (Class<?>) type;
			} else {
				break;
			}
			if (raw == BlockCreator.class) {
				break;
			}
			type = raw.getGenericSuperclass();
		}
		return Object.class;
	}

	/** Makes the view holder of the block's type in parent's layout params, with viewId as the view's id. */
	@SuppressWarnings("unchecked")
	public BlockCreator<C, A, VH> createNewBlockView(ViewGroup parent, int viewId) {
		BlockType type = blockInfo.getBlockType();
		setViewHolder((VH) type.createBlockViewHolder(parent, type.isDefaultElevation()));
		return withNewViewId(viewId);
	}

	/** The same with the view holder's elevation given (the capture sheet's header has none). */
	@SuppressWarnings("unchecked")
	public BlockCreator<C, A, VH> createNewBlockView(ViewGroup parent, int viewId, boolean defaultElevation) {
		setViewHolder((VH) blockInfo.getBlockType().createBlockViewHolder(parent, defaultElevation));
		return withNewViewId(viewId);
	}

	/** The block's view takes viewId as its id, for the layout rules that name it. */
	public BlockCreator<C, A, VH> withNewViewId(int viewId) {
		viewHolder.getBlockView().setId(viewId);
		return this;
	}

	/** A block taller than one unit gets its layout's minimum height that many times. */
	public BlockCreator<C, A, VH> adjustViewHeight() {
		int multiplier = getUiInfo() == null ? 1 : getUiInfo().getHeight().getHeightMultiplier();
		ViewGroup blockView = viewHolder.getBlockView();
		blockView.setMinimumHeight(blockView.getMinimumHeight() * multiplier);
		return this;
	}

	public void setViewHolder(VH viewHolder) {
		this.viewHolder = viewHolder;
	}

	/** Takes another version of the block; its content is read again. */
	@SuppressWarnings("unchecked")
	public BlockCreator<C, A, VH> withUpdatedBlockInfo(BlockInfo<?, ?> blockInfo) {
		this.blockInfo = (BlockInfo<C, A>) blockInfo;
		this.blockContent = null;
		return this;
	}

	/** Whether other is the same block (same id and type) as the one this creator draws. */
	public boolean isFromBlockInfo(BlockInfo<?, ?> other) {
		return other != null && blockInfo != null
				&& other.getId() != null && other.getId().equals(blockInfo.getId())
				&& other.getBlockType() == blockInfo.getBlockType();
	}

	public BlockCreator<C, A, VH> withNavThemeDirectives(JsonNode navThemeDirectives) {
		this.navThemeDirectives = navThemeDirectives == null ? MissingNode.getInstance() : navThemeDirectives;
		return this;
	}

	/** The theme directives of the screen the block is on. */
	public JsonNode getBlockDirectives() {
		return navThemeDirectives;
	}

	/** Data the block loads after its view is made; the base block has it all, so the listener runs at once. */
	public void loadLazyBlockData(BlockDataLoadedListener listener) {
		listener.onBlockDataLoaded();
	}

	/** Fills the view from the content, then sets up the actions. */
	public BlockCreator<C, A, VH> setupBlockView() {
		setupActions();
		return this;
	}

	/** The text rendered with the block's values; null stays null. */
	public String optionalRender(String text) {
		return text == null ? null : TemplateRenderer.render(text, renderValues);
	}

	public BlockCreator<C, A, VH> setupActions() {
		return this;
	}

	public BlockCreator<C, A, VH> themeBlockView() {
		Themer.applyView(viewHolder.getBlockView(), getBlockDirectives());
		return this;
	}

	public void reThemeBlockView() {
		themeBlockView();
	}

	public ReloadTriggers getReloadTriggers() {
		return new ReloadTriggers();
	}

	public BaseAppReloadReceiver getBlockReloadReceiver() {
		return new BaseAppReloadReceiver() {
			@Override
			public void onReloadTriggered() {
				BlockCreator.this.onReloadTriggered();
			}
		};
	}

	/** Listens for the block's reload triggers, if it has any, until unregisterFromChanges. */
	public BlockCreator<C, A, VH> registerReloadTriggers() {
		unregisterFromChanges();
		ReloadTriggers triggers = getReloadTriggers();
		if (triggers != null && !triggers.isEmpty()) {
			reloadReceiver = getBlockReloadReceiver();
			ServiceLocator.getBroadcastManager().registerReceiver(reloadReceiver, new AppReloadFilter(triggers));
		}
		return this;
	}

	public void unregisterFromChanges() {
		if (reloadReceiver != null) {
			ServiceLocator.getBroadcastManager().unregisterReceiver(reloadReceiver);
			reloadReceiver = null;
		}
	}

	/** Draws the block again from its data. */
	public void onReloadTriggered() {
		loadLazyBlockData(() -> setupBlockView().themeBlockView());
	}

	public void onBlockVisible() {
	}

	public void onBlockHidden() {
	}

	/** The key under which the block's input is sent, or null for a block without input. */
	public String getBlockInputKey() {
		return blockInfo == null ? null : blockInfo.getInputKey();
	}

	public Object getBlockInputValue() {
		return viewHolder == null ? null : viewHolder.getInputValue();
	}

	/** The block's state to keep across a re-creation; null when it has none. */
	public Bundle getBundleToRestore() {
		return null;
	}

	public void restoreFromBundle(Bundle bundle) {
	}

	public interface BlockDataLoadedListener {
		void onBlockDataLoaded();
	}

	public static class BlockViewHolder extends RecyclerView.ViewHolder {

		protected final ViewGroup blockView;
		public final TextView titleView;

		public BlockViewHolder(ViewGroup blockView) {
			super(blockView);
			this.blockView = blockView;
			this.titleView = blockView.findViewById(getBlockTitleId());
		}

		public ViewGroup getBlockView() {
			return blockView;
		}

		protected int getBlockTitleId() {
			return R.id.block_title;
		}

		/** The value the block's input holds; null for a block without input. */
		public Object getInputValue() {
			return null;
		}
	}
}
