/*
 * Holds five strings, any of which may be null, with value-based equality. equals compares the
 * fields pairwise with null-safe Intrinsics.areEqual, so two null fields match. hashCode folds the
 * same five fields in the same order, with null counting as 0. Equal instances therefore always
 * hash alike.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

public final class StringQuintuple {

    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final String fifth;

    public StringQuintuple(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringQuintuple)) return false;
        StringQuintuple other = (StringQuintuple) o;
        return
            (Intrinsics.areEqual(this.first, other.first)) &&
            (Intrinsics.areEqual(this.second, other.second)) &&
            (Intrinsics.areEqual(this.third, other.third)) &&
            (Intrinsics.areEqual(this.fourth, other.fourth)) &&
            (Intrinsics.areEqual(this.fifth, other.fifth));
    }

    public final int hashCode() {
        // Seed 17 is multiplied by 31 before each field is added; with all fields null this yields
        // 17 × 31^5 = 486695567, which still fits in an int.
        int hash = 17;
        hash = 31 * hash + (this.first == null ? 0 : this.first.hashCode());
        hash = 31 * hash + (this.second == null ? 0 : this.second.hashCode());
        hash = 31 * hash + (this.third == null ? 0 : this.third.hashCode());
        hash = 31 * hash + (this.fourth == null ? 0 : this.fourth.hashCode());
        hash = 31 * hash + (this.fifth == null ? 0 : this.fifth.hashCode());
        return hash;
    }
}
