/*
 * Binds person rows into a holder that adds a position label to the base row views. createHolder
 * looks the views up once, applyTheme and bindRow style and fill them after the base class has
 * done its part, and bindImage loads the avatar. When avatar backgrounds are enabled in
 * configuration, the image view instead gets a generated background keyed by the row's avatar key,
 * and the no-photo image and placeholder are skipped.
 */
package o;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;

import app.BaseRowInflater;
import core.ConfigurationManager;

public final class PersonRowBinder extends BaseRowInflater {

    /**
     * The position view may be null when the row layout lacks that id, so every use of it checks
     * for null first.
     */
    public static final class Holder extends BaseRowInflater.RowHolder {
        TextView positionView;

        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public final BaseRowInflater.RowHolder createHolder(View row) {
        Holder holder = new Holder(row);

        holder.titleView = (TextView) row.findViewById(com.prirero.android.R.id.title);
        holder.subtitleView = (TextView) row.findViewById(com.prirero.android.R.id.subtitle);
        holder.imageView = (ImageView) row.findViewById(com.prirero.android.R.id.image);
        holder.badgeView = (TextView) row.findViewById(com.prirero.android.R.id.badge);
        holder.positionView = (TextView) row.findViewById(com.prirero.android.R.id.position);

        return holder;
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowHolder viewHolder, BaseRowInfo rowInfo) {
        Holder holder = (Holder) viewHolder;
        PersonRowInfo personRowInfo = (PersonRowInfo) rowInfo;
        // Base theming runs first, and the position label is then styled with the body text theme
        // against the current row's data.
        super.applyTheme(holder, personRowInfo);

        JsonNode payload = currentRow();

        if (holder.positionView != null) {
            Themer.applyTextTheme("body", holder.positionView, payload, null);
        }
    }

    @Override
    public final void bindRow(BaseRowInflater.RowHolder viewHolder, BaseRowInfo rowInfo) {
        Holder holder = (Holder) viewHolder;
        PersonRowInfo personRowInfo = (PersonRowInfo) rowInfo;

        // The base bind runs first, so the subtitle handling below sets the subtitle's final
        // visibility whatever the base did.
        super.bindRow(holder, personRowInfo);

        String positionText = personRowInfo.position;
        if (holder.positionView != null) {
            // A null or empty position hides the view with GONE, so it takes no layout space
            // instead of leaving a blank gap.
            if (!TextUtils.isEmpty(positionText)) {
                holder.positionView.setText(positionText);
                holder.positionView.setVisibility(View.VISIBLE);
            } else {
                holder.positionView.setVisibility(View.GONE);
            }
        }

        String subtitleText = personRowInfo.subtitle;
        if (holder.subtitleView != null) {
            if (!TextUtils.isEmpty(subtitleText)) {
                holder.subtitleView.setText(subtitleText);
                holder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void bindImage(String imagePath, final ImageView imageView, BaseRowInfo rowInfo, String badgeImagePath) {
        // Stays null and is passed as the placeholder when avatar backgrounds are on, so no
        // placeholder image covers the generated background.
        String emptyPlaceholder = null;

        PersonRowInfo personRowInfo = (PersonRowInfo) rowInfo;

        if (imageView != null) {

            // The old bitmap is cleared only when there is neither an image nor a badge; otherwise
            // it stays until the load replaces it.
            if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(badgeImagePath)) {
                imageView.setImageBitmap(null);
            }
            imageView.setVisibility(View.VISIBLE);

            // A view tagged no_placeholder stays visible but shows nothing, and no load is
            // started.
            if (imageView.getTag(com.prirero.android.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }

            boolean isModernIcon = ConfigurationManager.getInstance().isAvatarBackgroundEnabled();
            if (isModernIcon && imageView != null && personRowInfo != null) {
                imageView.setBackground(
                        AvatarBackgrounds.INSTANCE.create(personRowInfo.avatarKey));
            }

            // The placeholder is the badge image when one is given, else the no-photo icon; both
            // are resolved against the loader's URL context.
            String placeholderImageUrl = TextUtils.isEmpty(badgeImagePath)
                    ? ImageLoader.resolveUrl("icon.nophoto/file.png", ImageLoaderDefaults.urlContext(), false)
                    : ImageLoader.resolveUrl(badgeImagePath, ImageLoaderDefaults.urlContext(), false);

            // With generated avatar backgrounds the no-photo image is not loaded and no placeholder is used
            if (imagePath != null && (!imagePath.contains("icon.nophoto/file.png") || !isModernIcon)) {
                // For example, a no-photo path with avatar backgrounds on loads nothing, so the
                // generated background shows; with them off it loads with the resolved
                // placeholder, and a null path never loads.
                ImageLoader.loadImageWithSize(imagePath, imageView,
                        !isModernIcon ? placeholderImageUrl : emptyPlaceholder, true, new ImageLoader.ImageCallback() {

                            @Override
                            public final void onLoadingFailed(Exception e) {
                                super.onLoadingFailed(e);
                            }
                        }, 0);
            }
        }
    }
}
