// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult: the pages the
// scanning screen (DocumentScannerActivity) answered.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GmsDocumentScanningResult {
    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) return null;
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(DocumentScannerActivity.EXTRA_PAGES);
        if (uris == null) return null;
        List<Page> pages = new ArrayList<>();
        for (Uri uri : uris) pages.add(new Page(uri));
        return new GmsDocumentScanningResult(Collections.unmodifiableList(pages));
    }

    public List<Page> getPages() {
        return pages;
    }

    public static final class Page {
        private final Uri imageUri;

        Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}
