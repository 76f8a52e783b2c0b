/*
 * Binds a banner row: it loads the row's background image, sets the banner overlay's opacity from
 * whether that image exists and from a style value, and colours the row's border. The border
 * colour comes from the contrast-mode palette or from the row's background_color style.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BannerOverlayBinder extends BaseRowBinder {
    private final ContrastModeHelper contrastModeHelper = ContrastModeHelperProvider.get();

    @Override
    public final void bindRow(RowHolders.RowHolder holder, BaseRowInfo rowInfo) {
        super.bindRow(holder, rowInfo);
        // A row with no background URL loads nothing, leaving holder.image as it was.
        if (!TextUtils.isEmpty(rowInfo.backgroundUrl)) {
            ImageLoader.loadImageFromUrlPair(rowInfo.backgroundUrl, null, holder.image);
        }
    }

    @Override
    public final void applyBannerStyle(RowHolders.RowHolder holder, BaseRowInfo rowInfo) {
        super.applyBannerStyle(holder, rowInfo);
        if (!TextUtils.isEmpty(rowInfo.backgroundUrl)) {
            // The style holds a percentage, so a value of 40 becomes alpha 0.4; without the style
            // the overlay defaults to 0.2.
            if (this.getStyles().has("banner_overlay_alpha")) {
                holder.banner.setAlpha(((float) this.getStyles().get("banner_overlay_alpha").asInt()) / 100.0f);
            }
            else {
                holder.banner.setAlpha(0.2f);
            }
        }
        else {
            // Without a background image the overlay is made fully transparent.
            holder.banner.setAlpha(0.0f);
        }
        String backgroundColorStr = this.getStyles().get("background_color").asText("#ffffffff");
        ColorStateList colorStateList;
        // Any non-default contrast appearance overrides the style colour, with white passed to
        // getColor as the fallback.
        if (this.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            colorStateList = ColorStateList.valueOf(this.contrastModeHelper.getColor(ContrastModeColor.Background4, Color.WHITE));
        } else {
            colorStateList = ColorStateList.valueOf(ThemeHelper.getInstance().parseColor(backgroundColorStr).intValue());
        }
        ((BorderedView)holder.border).setBorderColor(colorStateList);
    }
}
