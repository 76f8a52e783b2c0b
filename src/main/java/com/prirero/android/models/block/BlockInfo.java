package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.util.Map;

/**
 * One block of a blocks screen or feed as the data source gives it: its id and type, its data
 * (content and actions, at the block's top level), when it reloads, how wide it is laid out and
 * the next page it points to. The type picks the creator that draws it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockInfo<C, A> {

	@JsonProperty("id")
	@JsonAlias("_id")
	private String id;

	@JsonProperty("type")
	private String type;

	@JsonProperty("input_key")
	private String inputKey;

	@JsonProperty("reload_on")
	private Map<String, Object> reloadOn;

	@JsonProperty("next_page")
	private Object nextPage;

	@JsonProperty("ui")
	private UiInfo uiInfo = new UiInfo();

	@JsonUnwrapped
	private MultipleActionBlockData<C> embeddedBlockData = new MultipleActionBlockData<>();

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	/** Unknown or missing types give BlockType.UNKNOWN. */
	@JsonIgnore
	public BlockType getBlockType() {
		return BlockType.fromTypeString(type);
	}

	public String getInputKey() {
		return inputKey;
	}

	public Map<String, Object> getReloadOn() {
		return reloadOn;
	}

	public Object getNextPage() {
		return nextPage;
	}

	public UiInfo getUiInfo() {
		return uiInfo;
	}

	public MultipleActionBlockData<C> getEmbeddedBlockData() {
		return embeddedBlockData;
	}

	/**
	 * A fresh creator for this block, of the class that holds the type's view holder, already
	 * holding this block.
	 */
	@JsonIgnore
	@SuppressWarnings("unchecked")
	public BlockCreator<C, A, ?> getNewBlockCreator() {
		Class<?> creatorClass = getBlockType().getViewHolderClass().getEnclosingClass();
		try {
			BlockCreator<C, A, ?> creator = (BlockCreator<C, A, ?>) creatorClass.getDeclaredConstructor().newInstance();
			return creator.withUpdatedBlockInfo(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("No creator for block type " + type, e);
		}
	}

	/** How the block is laid out among the others: full or half width, its height in units, and whether the next one goes below it. */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class UiInfo {

		@JsonProperty("width")
		private Width width = Width.FULL;

		@JsonProperty("height")
		private Height height = new Height(1);

		@JsonProperty("next_block_below")
		private boolean nextBlockBelowRequired;

		public Width getWidth() {
			return width;
		}

		public Height getHeight() {
			return height;
		}

		public boolean isNextBlockBelowRequired() {
			return nextBlockBelowRequired;
		}

		/** How many height units the block takes in its column; at least one. */
		public static final class Height {
			private final int heightMultiplier;

			@JsonCreator
			public Height(int heightMultiplier) {
				this.heightMultiplier = Math.max(1, heightMultiplier);
			}

			public int getHeightMultiplier() {
				return heightMultiplier;
			}
		}

		public enum Width {
			FULL, HALF;

			/** Case-insensitive; anything else is full width. */
			@JsonCreator
			public static Width from(String value) {
				for (Width width : values()) {
					if (width.name().equalsIgnoreCase(value)) {
						return width;
					}
				}
				return FULL;
			}
		}
	}
}
