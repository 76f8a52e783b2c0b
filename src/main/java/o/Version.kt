/*
 * Parses a dotted major.minor.patch string into a comparable Version, and falls back to ZERO on
 * null, empty or malformed input.
 */
package o

import common.logException

data class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    companion object {

        val ZERO = Version(0, 0, 0)

        fun parse(version: String?): Version {

            if (version == null || version.isEmpty()) {
                return ZERO
            }

            // Comparison signs are removed anywhere in the string; for example, ">=1.2.3" becomes
            // "1.2.3".
            val minVersion = version.replace("=", "").replace(">", "").replace("<", "")

            return try {
                val versions = minVersion.split(".")

                if (versions.size != 3) {
                    throw IllegalArgumentException("Version should have major, minor and patch")
                }

                Version(versions[0].toInt(), versions[1].toInt(), versions[2].toInt())
            } catch (e: Exception) {
                e.logException("Impossible to parse $version")

                ZERO
            }
        }
    }

    /**
     * Orders by major, then minor, then patch, and returns the first difference; for example,
     * 1.4.0 compared with 1.2.9 gives 2.
     */
    override fun compareTo(other: Version): Int {
        if (major != other.major) {
            return major - other.major
        }

        if (minor != other.minor) {
            return minor - other.minor
        }

        return patch - other.patch
    }
}
