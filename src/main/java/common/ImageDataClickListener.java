/*
 * Click listener that passes each click to ImageDataController.handleImageClick, along with the
 * controller and key captured at construction.
 */
package common;

import android.view.View;

public final class ImageDataClickListener implements View.OnClickListener {
    private String key;
    private ImageDataController imageData;

    public ImageDataClickListener(ImageDataController imageData, String key) {
        this.imageData = imageData;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        ImageDataController.handleImageClick(imageData, key);
    }
}
