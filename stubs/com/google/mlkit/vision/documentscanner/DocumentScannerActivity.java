// Stand-in for the scanning screen behind ML Kit's document scanner (a device's camera UI). It photographs
// the document with the camera stand-in: the image file named by the system property
// "prirero.camera.image" becomes the one scanned page, copied into the app's cache. With no image named
// the scan is cancelled.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class DocumentScannerActivity extends Activity {
    static final String EXTRA_PAGE_LIMIT = "page_limit";
    static final String EXTRA_PAGES = "scanned_pages";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("prirero.camera.image");
        if (path == null || !new File(path).isFile() || getIntent().getIntExtra(EXTRA_PAGE_LIMIT, 1) < 1) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File page = new File(getCacheDir(), "scanned_page_" + System.currentTimeMillis() + ".jpg");
            Files.copy(new File(path).toPath(), page.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ArrayList<Uri> pages = new ArrayList<>();
            pages.add(Uri.fromFile(page));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_PAGES, pages));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
