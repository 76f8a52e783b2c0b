/*
 * Immutable value holding four padding amounts, with equality, hashing and the string form all
 * based on left, top, right and bottom.
 */
package o;


import java.lang.StringBuilder;
public final class InitialPadding {
    private final int bottom;
    private final int left;
    private final int right;
    private final int top;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InitialPadding(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order with a factor of 31, and Integer.hashCode returns the value
        // itself, so padding (1, 2, 3, 4) hashes to ((1*31+2)*31+3)*31+4 = 31810.
        return (((((Integer.hashCode(this.left) * 31) + Integer.hashCode(this.top)) * 31) + Integer.hashCode(this.right)) * 31) + Integer.hashCode(this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialPadding)) {
            return false;
        }
        InitialPadding other = (InitialPadding) obj;
        // Equal only when all four sides match, which keeps equals consistent with hashCode.
        if (this.left != other.left || this.top != other.top || this.right != other.right || this.bottom != other.bottom) {
            return false;
        }
        return true;
    }
}
