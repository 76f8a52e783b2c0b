/*
 * Models a major.minor.patch version with an optional pre-release label, and create builds each
 * instance as a VersionImpl. parse turns text such as "1.2.3" or "1.2.3-beta" into that form, and
 * toString writes it back out. The V1_x constants are fixed points to compare against. Ordering,
 * equality and hashing look only at the three numbers, so the label never changes them.
 */
package o;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CameraExtensionsVersion implements Comparable {

    public static final CameraExtensionsVersion V1_0_0 = create(1, 0, 0, "");
    public static final CameraExtensionsVersion V1_1_0 = create(1, 1, 0, "");
    public static final CameraExtensionsVersion V1_2_0 = create(1, 2, 0, "");

    /**
     * All three numeric parts are required, so "1.2" does not match. The last group takes
     * everything after the hyphen that follows the patch digits.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:\\-(.+))?");

    @Override
    public int compareTo(Object other) {
        // The cast means that passing anything other than a version throws ClassCastException.
        return compareVersions((CameraExtensionsVersion) other);
    }

    public abstract int getMajor();

    abstract int getMinor();

    abstract int getPatch();

    abstract String getPreRelease();

    public static CameraExtensionsVersion parse(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }

        Matcher matcher = VERSION_PATTERN.matcher(version);
        // matches() needs the whole string to fit, so "1.2.3x" makes parse return null.
        if (!matcher.matches()) {
            return null;
        }

        // A digit run too large for int throws NumberFormatException here instead of returning
        // null, and a missing label becomes the empty string.
        return create(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)), matcher.group(4) != null ? matcher.group(4) : "");
    }

    public static CameraExtensionsVersion create(int major, int minor, int patch, String preRelease) {
        return new VersionImpl(major, minor, patch, preRelease);
    }

    CameraExtensionsVersion() {

    }

    @Override
    public final String toString() {
        final java.lang.StringBuilder sb = new java.lang.StringBuilder(getMajor() + "." + getMinor() + "." + getPatch());

        if (!TextUtils.isEmpty(getPreRelease())) {
            sb.append("-" + getPreRelease());
        }

        return sb.toString();
    }

    public int compareVersions(CameraExtensionsVersion other) {
        return toBigInteger(this).compareTo(toBigInteger(other));
    }

    // Packs major, minor and patch into one number, 32 bits apart, so versions order numerically.
    private static BigInteger toBigInteger(CameraExtensionsVersion version) {
        // Example: 1.2.0 packs to (1<<64)|(2<<32), which is larger than 1.1.9 because the minor
        // slot outranks any patch.
        return BigInteger.valueOf(version.getMajor()).shiftLeft(32)
                .or(BigInteger.valueOf(version.getMinor())).shiftLeft(32)
                .or(BigInteger.valueOf(version.getPatch()));
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof CameraExtensionsVersion)) {
            return false;
        }

        CameraExtensionsVersion other = (CameraExtensionsVersion) object;
        // The label is ignored, so 1.0.0-beta equals 1.0.0, just as compareVersions returns zero
        // for the pair.
        return Objects.equals(this.getMajor(), other.getMajor()) &&
                Objects.equals(this.getMinor(), other.getMinor()) &&
                Objects.equals(this.getPatch(), other.getPatch());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getMajor(), getMinor(), getPatch());
    }

}
