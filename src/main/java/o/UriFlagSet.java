/*
 * Holds a set of (Uri, boolean) pairs compared by value, so two sets are equal when they contain
 * the same pairs. UriFlag provides the value-based equals and hashCode that the HashSet relies on
 * to treat repeated pairs as one entry.
 */
package o;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class UriFlagSet {
    /**
     * Public and mutable, but each entry's hash stays fixed while stored because UriFlag's fields
     * are final.
     */
    public final Set<UriFlag> entries = new HashSet();

    public static final class UriFlag {
        public final boolean flag;
        public final Uri uri;

        public UriFlag(Uri uri, boolean flag) {
            this.uri = uri;
            this.flag = flag;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            UriFlag uriFlag = (UriFlag) obj;
            if (this.flag != uriFlag.flag || !this.uri.equals(uriFlag.uri)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The same uri with opposite flags hashes to adjacent values, for example h*31 for
            // false and h*31+1 for true.
            return (this.uri.hashCode() * 31) + (this.flag ? 1 : 0);
        }
    }

    public UriFlagSet() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Set.equals compares contents regardless of insertion order.
        return this.entries.equals(((UriFlagSet) obj).entries);
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }
}
