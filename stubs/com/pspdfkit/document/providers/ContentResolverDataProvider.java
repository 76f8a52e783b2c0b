// Stand-in for PSPDFKit (not served by Maven Central): reads a document through the content resolver from its URI.
package com.pspdfkit.document.providers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;

public class ContentResolverDataProvider {
    private final Uri uri;

    public ContentResolverDataProvider(Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }

    public ParcelFileDescriptor open(Context context) throws FileNotFoundException {
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }
}
