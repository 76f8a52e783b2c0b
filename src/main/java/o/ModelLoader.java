package o;


import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import java.util.Collections;
import java.util.List;

/**
 * An interface for a factory that builds {@link DataFetcher DataFetchers} for a given model type
 * and data type.
 *
 * @param <Model>  The type of the model
 * @param <Data>   The type of the data that can be fetched.
 */
public interface ModelLoader<Model, Data> {

	/**
	 * Contains a {@link Key} identifying the source of the load, a list of alternate keys
	 * and the {@link DataFetcher} used to fetch the data.
	 */
	final class LoadData<Data> {
		/**
		 * All three fields are non-null, because the constructor rejects null for each.
		 */
		public final Key sourceKey;
		public final List<Key> alternateKeys;
		public final DataFetcher<Data> fetcher;

		/**
		 * @param sourceKey  The key identifying the source of the data.
		 * @param fetcher    The fetcher responsible for fetching the data.
		 */
		public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
			// Loads built through this constructor always have an empty alternate key list.
			this(sourceKey, Collections.<Key>emptyList(), fetcher);
		}

		/**
		 * @param sourceKey      The key identifying the source of the data.
		 * @param alternateKeys  Alternate keys for the data.
		 * @param fetcher        The fetcher responsible for fetching the data.
		 */
		private LoadData(Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
			// Arguments are checked in order, and the first null one throws. The list is stored as
			// given.
			if (sourceKey == null) {
				throw new NullPointerException("Argument must not be null");
			}
			this.sourceKey = sourceKey;
			if (alternateKeys == null) {
				throw new NullPointerException("Argument must not be null");
			}
			this.alternateKeys = alternateKeys;
			if (fetcher == null) {
				throw new NullPointerException("Argument must not be null");
			}
			this.fetcher = fetcher;
		}
	}

	/**
	 * Returns a LoadData containing data identifying the load and a {@link DataFetcher} that
	 * can be used to fetch the data.
	 *
	 * @param model   The model representing the resource.
	 * @param width   The target width in pixels.
	 * @param height  The target height in pixels.
	 * @param options A set of extra options configuring loading behavior.
	 */
	LoadData<Data> buildLoadData(Model model, int width, int height,
								 Options options);

	/**
	 * Returns true indicating this loader can map the given model object to a pair of data and a
	 * fetcher.
	 *
	 * @param model Model object
	 */
	boolean handles(Model model);
}
