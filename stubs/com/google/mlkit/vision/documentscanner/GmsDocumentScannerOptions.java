// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions (ML Kit is not
// served by Maven Central): how many pages the scanner takes and in which form it returns them.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int SCANNER_MODE_FULL = 1;

    final boolean galleryImportAllowed;
    final int pageLimit;

    private GmsDocumentScannerOptions(boolean galleryImportAllowed, int pageLimit) {
        this.galleryImportAllowed = galleryImportAllowed;
        this.pageLimit = pageLimit;
    }

    public static final class Builder {
        private boolean galleryImportAllowed;
        private int pageLimit = Integer.MAX_VALUE;

        public Builder setGalleryImportAllowed(boolean allowed) {
            galleryImportAllowed = allowed;
            return this;
        }

        public Builder setPageLimit(int limit) {
            pageLimit = limit;
            return this;
        }

        public Builder setResultFormats(int format, int... more) {
            return this;
        }

        public Builder setScannerMode(int mode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(galleryImportAllowed, pageLimit);
        }
    }
}
