/*
 * Keeps a vector of Interval values; each Interval is an immutable start/end pair of ints,
 * validated on construction and compared by value.
 */
package o;

public final class IntervalSet {
    public final ObjectVector<Interval> intervals = new ObjectVector<Interval>(new Interval[16]);

    public static final class Interval {
        public final int end;
        public final int start;

        public Interval(int start, int end) {
            this.start = start;
            this.end = end;

            // Checks run after assignment but a throw discards the object: start must be
            // non-negative and end at least start, so Interval(3, 3) is valid and Interval(4, 3)
            // throws.
            if (start < 0) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else if (end < start) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }

        public String toString() {
            return "Interval(start=" + this.start + ", end=" + this.end + ')';
        }

        /**
         * Integer.hashCode returns its argument, so Interval(2, 5) hashes to 31 * 2 + 5 = 67.
         */
        public int hashCode() {
            int hash = Integer.hashCode(this.start);
            return 31 * hash + Integer.hashCode(this.end);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            
            if (!(obj instanceof Interval)) {
                return false;
            }
            
            Interval other = (Interval) obj;
            
            if (this.start != other.start) {
                return false;
            }
            
            if (this.end != other.end) {
                return false;
            }
            return true;
        }
    }
}
