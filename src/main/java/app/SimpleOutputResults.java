/*
 * Holds one non-null output URI as an OutputResults value, with equality and hashing based on that
 * URI alone.
 */
package app;

import android.net.Uri;

final class SimpleOutputResults extends OutputResults {
    private final Uri outputUri;

    SimpleOutputResults(Uri outputUri) {
        // Rejecting null here lets equals and hashCode dereference outputUri without further
        // checks.
        if (outputUri == null) {
            throw new NullPointerException("Null outputUri");
        } else {
            this.outputUri = outputUri;
        }
    }

    @Override
    public final Uri getOutputUri() {
        return this.outputUri;
    }

    @Override
    public final String toString() {
        return "OutputResults{outputUri=" + this.outputUri + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // This accepts any OutputResults implementation and compares through its getOutputUri,
            // not only instances of this class.
            if (o instanceof OutputResults) {
                OutputResults that = (OutputResults) o;
                return this.outputUri.equals(that.getOutputUri());
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.outputUri.hashCode() ^ 1000003;
    }
}
