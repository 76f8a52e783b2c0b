/*
 * Builds chained comparisons: start from equal(), call the compare methods in priority order, then
 * read getValue() for -1, 0 or 1. The EQUAL instance actually compares and returns LESS, GREATER
 * or itself. The two Sign instances ignore their arguments and return themselves, so once one
 * comparison differs, every later one is skipped. For example, equal().compareInt(2,
 * 2).compareLong(1, 5).compareInt(9, 0).getValue() gives -1, decided by the long comparison.
 */
package o;

import java.util.Comparator;

public abstract class Ordering {
    /**
     * Its methods read LESS and GREATER only when called, after class initialization has created
     * them, so declaring EQUAL before them still finds them non-null.
     */
    private static final Ordering EQUAL = new Ordering((byte)0) {
        @Override
        public final int getValue() {
            return 0;
        }

        @Override
        public final <T> Ordering compare(T left, T right, Comparator<T> comparator) {
            int result = comparator.compare(left, right);
            // Only the comparator's sign counts, so a result of -7 maps to LESS.
            return result < 0 ? Ordering.LESS : (result > 0 ? Ordering.GREATER : Ordering.EQUAL);
        }

        @Override
        public final Ordering compareInt(int left, int right) {
            int result;
            if (left < right) {
                result = -1;
            } else if (left > right) {
                result = 1;
            } else {
                result = 0;
            }

            return result < 0 ? Ordering.LESS : (result > 0 ? Ordering.GREATER : Ordering.EQUAL);
        }

        @Override
        public final Ordering compareLong(long left, long right) {
            int result;
            if (left < right) {
                result = -1;
            } else if (left > right) {
                result = 1;
            } else {
                result = 0;
            }

            return result < 0 ? Ordering.LESS : (result > 0 ? Ordering.GREATER : Ordering.EQUAL);
        }

        @Override
        public final Ordering compareBoolean(boolean left, boolean right) {
            int result;
            // false sorts before true: compareBoolean(true, false) gives GREATER.
            if (left == right) {
                result = 0;
            } else if (left) {
                result = 1;
            } else {
                result = -1;
            }

            return result < 0 ? Ordering.LESS : (result > 0 ? Ordering.GREATER : Ordering.EQUAL);
        }

        @Override
        public final Ordering compareBooleanReversed(boolean left, boolean right) {
            int result;
            // The arguments are swapped, so true sorts first: compareBooleanReversed(true, false)
            // gives LESS.
            if (right == left) {
                result = 0;
            } else if (right) {
                result = 1;
            } else {
                result = -1;
            }

            return result < 0 ? Ordering.LESS : (result > 0 ? Ordering.GREATER : Ordering.EQUAL);
        }
    };

    private static final Ordering LESS = new Sign(-1);

    private static final Ordering GREATER = new Sign(1);

    private Ordering() {
    }

    public static Ordering equal() {
        return EQUAL;
    }

    public abstract <T> Ordering compare(T left, T right, Comparator<T> comparator);

    public abstract Ordering compareInt(int left, int right);

    public abstract Ordering compareLong(long left, long right);

    public abstract Ordering compareBoolean(boolean left, boolean right);

    public abstract Ordering compareBooleanReversed(boolean left, boolean right);

    public abstract int getValue();

    Ordering(byte unused) {
        this();
    }

    /**
     * Terminal result of a chain; value holds -1 or 1 for the two instances created above.
     */
    static final class Sign extends Ordering {
        private int value;

        Sign(int value) {
            super((byte)0);
            this.value = value;
        }

        @Override
        public final int getValue() {
            return this.value;
        }

        @Override
        public final <T> Ordering compare(T left, T right, Comparator<T> comparator) {
            // A decided result stays decided, so later comparisons neither run nor call the
            // comparator.
            return this;
        }

        @Override
        public final Ordering compareInt(int left, int right) {
            return this;
        }

        @Override
        public final Ordering compareLong(long left, long right) {
            return this;
        }

        @Override
        public final Ordering compareBoolean(boolean left, boolean right) {
            return this;
        }

        @Override
        public final Ordering compareBooleanReversed(boolean left, boolean right) {
            return this;
        }
    }
}
