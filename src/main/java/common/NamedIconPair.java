/*
 * Immutable value holding a non-empty name, two icons, and at most one non-zero id out of a
 * resource id and an attribute id. Equality compares every field.
 */
package common;

import android.text.TextUtils;

public final class NamedIconPair {
    public final String name;
    public final IconInfo leftIcon;
    public final IconInfo rightIcon;
    public final int resId;
    public final int attrId;

    public NamedIconPair(String propertyName, IconInfo leftIcon, IconInfo rightIcon, int resId, int attrId) {
        boolean hasResId = resId != 0;
        boolean hasAttrId = attrId != 0;

        // Zero means unset, so both ids may be zero, but a non-zero resId and a non-zero attrId
        // together are rejected.
        if (hasResId && hasAttrId) {
            throw new IllegalArgumentException();
        } else if (TextUtils.isEmpty(propertyName)) {
            throw new IllegalArgumentException();
        } else {
            this.name = propertyName;
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.resId = resId;
            this.attrId = attrId;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && getClass() == obj.getClass()) {
            NamedIconPair other = (NamedIconPair) obj;
            // Both icons are dereferenced here and in hashCode, so they must be non-null for
            // either method to work.
            return this.resId == other.resId && this.attrId == other.attrId && this.name.equals(other.name) && this.leftIcon.equals(other.leftIcon) && this.rightIcon.equals(other.rightIcon);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // 527 is 17 times 31. With resId 0 and attrId 0, the first two steps give 16337 before the
        // name's hash is folded in.
        int result = 527 + this.resId;
        result = 31 * result + this.attrId;
        result = 31 * result + this.name.hashCode();
        result = 31 * result + this.leftIcon.hashCode();
        return 31 * result + this.rightIcon.hashCode();
    }
}
