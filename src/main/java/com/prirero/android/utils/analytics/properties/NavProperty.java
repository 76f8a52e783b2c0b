/*
 * Holds the fields sent with a navigation event, filled by NavEvent when it is built and later by
 * its setSource. ConnectionModeType maps a network check to online or offline, and its toString
 * yields that lower-case string.
 */
package com.prirero.android.utils.analytics.properties;

import o.Property;

/**
 * Fragment navigation properties
 */
public final class NavProperty extends Property {

    public enum ConnectionModeType {
        ONLINE("online"), OFFLINE("offline");

        private String value_ = "";


        ConnectionModeType(String value) {
            value_ = value;
        }

        public static ConnectionModeType fromOnline(Boolean bool) {
            // The argument is unboxed: true gives ONLINE and false gives OFFLINE.
            return bool ? ONLINE : OFFLINE;
        }

        @Override
        public final String toString() {
            return value_;
        }
    }

    public String id;

    public ConnectionModeType connectionMode;

    public String sourceType;
    public String jsPath;
    public String sourceUrl;
    public String documentId;
    public String documentType;

    public long timestamp;

    /**
     * Stays false unless NavEvent finds all three analytic parameters.
     */
    public boolean doNotTrack = false;
}
