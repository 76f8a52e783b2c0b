/*
 * Source request that holds the Uri to load from.
 */
package o;

import android.net.Uri;

public final class UriSourceRequest extends SourceRequest.Base {
    final Uri uri;

    public UriSourceRequest(Uri uri) {
        this.uri = uri;
    }
}
