/*
 * Immutable, comparable list of TrackGroup values that can be rebuilt from a Bundle through
 * CREATOR. Construction copies the groups and reports, without rejecting, any group that appears
 * twice.
 */
package app;

import android.os.Parcelable;

import java.util.AbstractCollection;
import java.util.ArrayList;

public final class TrackGroupArray implements Bundleable {

    public static final TrackGroupArray EMPTY;
    private static final String KEY_TRACK_GROUPS;
    /**
     * Zero means the hash has not been computed yet, so a list whose real hash is 0 is rehashed on
     * every call.
     */
    private int cachedHashCode;
    public final com.google.common.collect.ImmutableList<TrackGroup> trackGroups;
    public final int length;
    public static final Bundleable.Creator<TrackGroupArray> CREATOR;

    static {
        EMPTY = new TrackGroupArray();
        KEY_TRACK_GROUPS = (String) Util.invoke(new Object[]{Integer.valueOf(0)}, -1608005778, 1608005781, 0);
        // Reads the parcelable list stored under KEY_TRACK_GROUPS and converts it back with
        // TrackGroup.CREATOR; a missing list yields an array with no groups.
        CREATOR = bundle -> {
            ArrayList<Parcelable> arrayList = bundle.getParcelableArrayList(KEY_TRACK_GROUPS);
            if (arrayList == null) {
                return new TrackGroupArray();
            }
            AbstractCollection abstractCollection = BundleableUtil.fromBundleList(TrackGroup.CREATOR, arrayList);
            TrackGroup[] arraySubmissionDescriptor = new TrackGroup[]{};
            return new TrackGroupArray((TrackGroup[]) abstractCollection.toArray(arraySubmissionDescriptor));
        };
    }

    public TrackGroupArray(TrackGroup ... trackGroups) {
        this.trackGroups = com.google.common.collect.ImmutableList.copyOf(trackGroups);
        this.length = trackGroups.length;
        // Compares every pair once; for groups A, B, A the pair at positions 0 and 2 matches and
        // an error is logged, but the array still holds all three groups.
        int n = 0;
        while (n < this.trackGroups.size()) {
            int next = n + 1;
            for (int i = next; i < this.trackGroups.size(); ++i) {
                if (!this.trackGroups.get(n).equals(this.trackGroups.get(i))) continue;
                Log.e("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
            }
            n = next;
        }
    }

    @Override
    public final int hashCode() {
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        TrackGroupArray other = (TrackGroupArray) object;
        // Equal only for the same class with the same length and equal groups in the same order.
        return this.length == other.length && this.trackGroups.equals(other.trackGroups);
    }
}
