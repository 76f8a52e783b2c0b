/*
 * Holds one event lock's settings, read from a JSON object that arrives as a key-to-value map. The
 * constructor casts each map entry into its matching field, and the getters return those fields
 * unchanged.
 */
package com.prirero.android.lock.data;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import common.ErrorReporter;

public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;
    @JsonProperty("lock_type")
    private String lockType;
    @JsonProperty("title")
    private String lockTitle;
    @JsonProperty("subtitle")
    private String lockSubtitle;
    @JsonProperty("min_length")
    private int minLength;
    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;
    @JsonProperty("expiration_time")
    private int expirationTime;
    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    /**
     * A null map leaves every field at its Java default (false, null or 0). A missing boolean or
     * number key unboxes null and throws NullPointerException, and a value of another type throws
     * ClassCastException. In either case the catch logs the error and sets lockEnabled to false,
     * but fields assigned before the failing line keep their values. For example, a map without
     * "min_length" sets enabled, type, title and subtitle, then fails, so maxFailedAttempts,
     * expirationTime and fingerprint stay 0 or false.
     */
    @JsonCreator
    public LockProperties(Map<String, Object> map) {
        try {
            if (map != null) {
                lockEnabled = (Boolean) map.get("enabled");
                lockType = (String) map.get("lock_type");
                lockTitle = (String) map.get("title");
                lockSubtitle = (String) map.get("subtitle");
                minLength = (Integer) map.get("min_length");
                maxFailedAttempts = (Integer) map.get("max_failed_attempts");
                expirationTime = (Integer) map.get("expiration_time");
                isFingerprintAllowed = (Boolean) map.get("fingerprint");
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
            // Any failure to read the map therefore reports the lock as off, even if "enabled" was
            // read as true.
            lockEnabled = false;
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        return lockTitle;
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }

}
