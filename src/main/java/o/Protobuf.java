/*
 * Immutable value that holds a network type and a mobile subtype as a NetworkConnectionInfo. The
 * nested Builder collects both fields and makes a new instance on each build call. Neither the
 * constructors nor the builder check for null, so equality and hashing handle null in either
 * field.
 */
package o;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

final class Protobuf extends NetworkConnectionInfo {
    private final NetworkType networkType;
    private final MobileSubtype mobileSubtype;

    /**
     * The byte argument is ignored; it only gives Builder.build a constructor it can reach while
     * the two-argument one stays private.
     */
    Protobuf(NetworkType networkType, MobileSubtype mobileSubtype, byte b) {
        this(networkType, mobileSubtype);
    }

    private Protobuf(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override
    public final MobileSubtype getMobileSubtype() {
        return this.mobileSubtype;
    }

    @Override
    final public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    @Override
    final public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so this equals any NetworkConnectionInfo implementation
        // whose two values match; a null field matches only a null value.
        if (o instanceof NetworkConnectionInfo) {
            NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) o;
            NetworkType networkType = this.networkType;
            if (networkType == null ? networkConnectionInfo.getNetworkType() == null : networkType.equals(networkConnectionInfo.getNetworkType())) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null ? networkConnectionInfo.getMobileSubtype() == null : mobileSubtype.equals(networkConnectionInfo.getMobileSubtype())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    final public int hashCode() {
        int i = 0;
        // Folds networkType into the seed 1000003 and multiplies by 1000003, letting int
        // arithmetic wrap; with both fields null the result is (0 ^ 1000003) * 1000003 wrapped to
        // int.
        int hashCode = ((this.networkType == null ? 0 : this.networkType.hashCode()) ^ 1000003) * 1000003;
        if (this.mobileSubtype != null) {
            i = this.mobileSubtype.hashCode();
        }
        return i ^ hashCode;
    }

    /**
     * Fields left unset stay null, and each build call returns a separate instance from the
     * current values.
     */
    public static final class Builder extends NetworkConnectionInfo.Builder {
        private NetworkType networkType;
        private MobileSubtype mobileSubtype;

        @Override
        public final NetworkConnectionInfo.Builder setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override
        public final NetworkConnectionInfo.Builder setMobileSubtype(MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override
        public final NetworkConnectionInfo build() {
            return new Protobuf(this.networkType, this.mobileSubtype, (byte) 0);
        }
    }
}
