/*
 * Binds a row's image through the image loader, with the badge image as the fallback; rows with
 * neither an image nor a badge just have their bitmap cleared.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import common.BasicRowInflater;

public final class SpotmanRowBinder extends BasicRowInflater {
    private final String inflaterName = "SpotmanRowInflater";

    @Override
    public final void bindImage(String imagePath, ImageView imageView, BaseRowInfo baseRowInfo, String badgeImagePath) {
        // With no image and no badge the view is cleared but its visibility is left unchanged.
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(badgeImagePath)) {
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            return;
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            if (imageView.getTag(com.prirero.android.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }
            // A null badge is passed as an empty string, so the loader always gets a non-null
            // fallback.
            ImageLoader.loadImageOrFallback(imagePath, imageView, badgeImagePath == null ? "" : badgeImagePath);
        }
    }
}
