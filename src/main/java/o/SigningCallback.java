/*
 * Reports a signing outcome: the signed document's Uri, an error, or cancellation.
 */
package o;

import android.net.Uri;

public interface SigningCallback {
    void onDocumentSigned(Uri uri);

    void onDocumentSigningError(Throwable th);

    void onSigningCancelled();
}
