/*
 * Immutable, non-null string wrapper compared by value, so two instances holding the same name are
 * interchangeable as map keys or in equality checks.
 */
package o;


import java.lang.StringBuilder;
public final class EncodingName {
    public final String name;

    public static EncodingName of(String str) {
        return new EncodingName(str);
    }

    /**
     * Null is rejected up front with NullPointerException, which lets equals, hashCode and
     * toString use name with no null checks.
     */
    public EncodingName(String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override // java.lang.Object
    public final boolean equals(java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EncodingName)) {
            return false;
        }
        return this.name.equals(((EncodingName) obj).name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        sb.append(this.name);
        sb.append("\"}");
        return sb.toString();
    }
}
