/*
 * Immutable value that pairs an int with a string and exposes them through the NamedQuality
 * accessors. Equality and hashing use both fields, and toString gives a readable debug form.
 */
package o;

final class ConstantQuality extends QualityTypes.NamedQuality {
    private final String name;
    private final int value;

    ConstantQuality(int i, String str) {
        this.value = i;
        this.name = str;
    }

    @Override // o.QualityTypes.NamedQuality
    final int value() {
        return this.value;
    }

    @Override // o.QualityTypes.NamedQuality
    final String name() {
        return this.name;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConstantQuality{value=");
        sb.append(this.value);
        sb.append(", name=");
        sb.append(this.name);
        sb.append("}");
        return sb.toString();
    }

    @Override // java.lang.Object
    public final boolean equals(java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // Any NamedQuality with the same value() and name() counts as equal, whatever its concrete
        // class, so instances of other subclasses can compare equal to this one.
        if (obj instanceof QualityTypes.NamedQuality) {
            QualityTypes.NamedQuality other = (QualityTypes.NamedQuality) obj;
            return this.value == other.value() && this.name.equals(other.name());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Both fields feed the hash, so equal ConstantQuality instances always hash alike; name
        // must be non-null or this throws.
        return ((this.value ^ 1000003) * 1000003) ^ this.name.hashCode();
    }
}
