/*
 * Holds a list of LogRequest entries as a BatchedLogRequest and exposes it under the encoded field
 * name "logRequest". Its string form, equality and hash all come from that one list.
 */
package o;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

public final class MediaPlayerTrackInfo extends BatchedLogRequest {
    /**
     * Stored as given, not copied, so later changes the caller makes to the list show through
     * here.
     */
    private final java.util.List<LogRequest> logRequests;

    public MediaPlayerTrackInfo(java.util.List<LogRequest> list) {
        this.logRequests = list;
    }

    @Override
    @Encodable.Field(name = "logRequest")
    public final java.util.List<LogRequest> getLogRequests() {
        return this.logRequests;
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("BatchedLogRequest{logRequests=").append(this.logRequests);
        append.append("}");
        return append.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BatchedLogRequest with an equal list counts as equal, not only this class.
        if (!(obj instanceof BatchedLogRequest)) {
            return false;
        }
        BatchedLogRequest other = (BatchedLogRequest) obj;
        return this.logRequests.equals(other.getLogRequests());
    }

    @Override
    public final int hashCode() {
        // Equal lists give equal hashes, as equals requires; the XOR only offsets the list's hash.
        return this.logRequests.hashCode() ^ 1000003;
    }
}
