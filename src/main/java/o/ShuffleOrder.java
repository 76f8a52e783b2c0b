package o;

import java.util.Arrays;
import java.util.Random;

/**
 * A shuffled order of non-negative integers.
 */
public interface ShuffleOrder {

    /**
     * Returns the length of the shuffle order.
     */
    int getLength();

    /**
     * Returns the index of the element that comes right after the element at index {@code index}
     * or -1 if the element is the last one.
     *
     * @param index The index of the element for which to return the next index.
     * @return The index of the next element or -1 if this is the last element.
     */
    int getNextIndex(int index);

    /**
     * Returns the index of the element that comes right before the element at index {@code index}
     * or -1 if the element is the first one.
     *
     * @param index The index of the element for which to return the previous index.
     * @return The index of the previous element or -1 if this is the first element.
     */
    int getPreviousIndex(int index);

    /**
     * Returns the last index in the shuffled order or -1 if the shuffle order is empty.
     */
    int getLastIndex();

    /**
     * Returns the first index in the shuffled order or -1 if the shuffle order is empty.
     */
    int getFirstIndex();

    /**
     * Returns a copy of the this shuffle order with the given number of elements inserted at
     * random positions.
     *
     * @param insertionIndex Not used; the new elements always take the indices from 0.
     * @param insertionCount The number of inserted elements.
     * @return A copy of this shuffle order with the given elements inserted.
     */
    ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount);

    /**
     * Returns a copy of the this shuffle order with the elements below {@code indexToExclusive}
     * removed.
     *
     * @param indexFrom Not used; removal always starts at index 0.
     * @param indexToExclusive The last index to be removed (exclusive).
     * @return A copy of this shuffle order with the given elements removed.
     */
    ShuffleOrder cloneAndRemoveRange(int indexFrom, int indexToExclusive);

    /**
     * Returns an empty shuffle order with a random generator seeded from this one.
     */
    ShuffleOrder copy();

    /**
     * The default implementation for shuffled order.
     */
    final class DefaultShuffleOrder implements ShuffleOrder
    {

        /**
         * Inverse of shuffledIndices: indexInShuffled[e] is the position of element e in the
         * shuffled order.
         */
        private final int[] indexInShuffled;
        private final Random random;
        private final int[] shuffledIndices;

        public DefaultShuffleOrder()
        {
            this(0, new Random());
        }

        private DefaultShuffleOrder(int length, Random random)
        {
            this(createShuffledIndices(0, random), random);
        }

        private DefaultShuffleOrder(int[] shuffledIndices, Random random)
        {
            this.shuffledIndices = shuffledIndices;
            this.random = random;
            indexInShuffled = new int[shuffledIndices.length];
            // shuffledIndices must hold each value from 0 to length - 1 exactly once. Values
            // outside that range throw here.
            for (int i = 0; i < shuffledIndices.length; i++)
            {
                indexInShuffled[shuffledIndices[i]] = i;
            }
        }

        @Override
        public int getLength()
        {
            return shuffledIndices.length;
        }

        @Override
        public int getNextIndex(int index)
        {
            // Maps the element to its position and returns the element one position later. index
            // must lie within 0 to getLength() - 1, or the array access throws.
            int shuffledIndex = indexInShuffled[index];
            return shuffledIndex + 1 < shuffledIndices.length ? shuffledIndices[shuffledIndex + 1] : -1;
        }

        @Override
        public int getPreviousIndex(int index)
        {
            // Same mapping as getNextIndex, but one position earlier.
            int shuffledIndex = indexInShuffled[index];
            return shuffledIndex - 1 >= 0 ? shuffledIndices[shuffledIndex - 1] : -1;
        }

        @Override
        public int getLastIndex()
        {
            return shuffledIndices.length > 0 ? shuffledIndices[shuffledIndices.length - 1] : -1;
        }

        @Override
        public int getFirstIndex()
        {
            return shuffledIndices.length > 0 ? shuffledIndices[0] : -1;
        }

        @Override
        public ShuffleOrder cloneAndInsert(int insertionIndex, int insertionCount)
        {
            int[] insertionPoints = new int[insertionCount];
            int[] insertionValues = new int[insertionCount];
            for (int i = 0; i < insertionCount; i++)
            {
                // Each new element gets a random gap among the length + 1 gaps of the old order.
                // Several elements may share one gap.
                insertionPoints[i] = random.nextInt(shuffledIndices.length + 1);
                // Inside-out Fisher-Yates builds a random permutation of 0 to insertionCount - 1
                // as the values to insert.
                int swapIndex = random.nextInt(i + 1);
                insertionValues[i] = insertionValues[swapIndex];
                insertionValues[swapIndex] = i;
            }
            // Sorting lets one merge pass over the old order place every insertion, with equal
            // points inserted back to back.
            Arrays.sort(insertionPoints);
            int[] newShuffledIndices = new int[shuffledIndices.length + insertionCount];
            int indexInOldIndices = 0;
            int indexInInsertionPoints = 0;
            for (int i = 0; i < newShuffledIndices.length; i++)
            {
                if (indexInInsertionPoints < insertionCount
                    && indexInOldIndices == insertionPoints[indexInInsertionPoints])
                {
                    newShuffledIndices[i] = insertionValues[indexInInsertionPoints++];
                } else
                {
                    newShuffledIndices[i] = shuffledIndices[indexInOldIndices++];
                    if (newShuffledIndices[i] >= 0)
                    {
                        // Old elements shift up by insertionCount because the new ones take 0 to
                        // insertionCount - 1. For example, [1, 0] with one insertion at gap 1
                        // becomes [2, 0, 1].
                        newShuffledIndices[i] += insertionCount;
                    }
                }
            }
            // The clone gets its own Random seeded from this one, so repeated clones differ but
            // stay reproducible from the first seed.
            return new DefaultShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
        }

        @Override
        public ShuffleOrder cloneAndRemoveRange(int indexFrom, int indexToExclusive)
        {
            int numberOfElementsToRemove = indexToExclusive;
            // The size assumes every element below indexToExclusive is present, so
            // indexToExclusive must be between 0 and getLength().
            int[] newShuffledIndices = new int[shuffledIndices.length - numberOfElementsToRemove];
            int foundElements = 0;
            for (int i = 0; i < shuffledIndices.length; i++)
            {
                if (shuffledIndices[i] >= 0 && shuffledIndices[i] < indexToExclusive)
                {
                    foundElements++;
                } else
                {
                    // Survivors keep their shuffled order and shift down by the removed count. For
                    // example, [2, 0, 1] with indexToExclusive 1 becomes [1, 0].
                    newShuffledIndices[i - foundElements] =
                        shuffledIndices[i] >= 0 ? shuffledIndices[i] - numberOfElementsToRemove : shuffledIndices[i];
                }
            }
            return new DefaultShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
        }

        @Override
        public ShuffleOrder copy()
        {
            return new DefaultShuffleOrder(0, new Random(random.nextLong()));
        }

        private static int[] createShuffledIndices(int length, Random random)
        {
            int[] shuffled = new int[length];
            for (int i = 0; i < length; i++)
            {
                // Inside-out Fisher-Yates gives a uniform permutation of 0 to length - 1. A length
                // of 0 gives an empty array.
                int swapIndex = random.nextInt(i + 1);
                shuffled[i] = shuffled[swapIndex];
                shuffled[swapIndex] = i;
            }
            return shuffled;
        }
    }

}
