/*
 * setup pushes one TagElementConfig onto the view in a fixed order: title, then tag list, then
 * selection mode, then margin. The title and the list are each either enabled and filled, or
 * disabled.
 */
package com.prirero.android.cardblock.elements.tag;

import android.text.TextUtils;

import com.prirero.android.cardblock.elements.CardElementDefaults;

/** Maps a tag config onto the view; an empty title or tag list hides that part. */
public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {
    public static final int CONTAINER_DEFAULT_MARGIN_DP = 8;

    private final TagElementContract.TagElementView view;

    public TagElementPresenterImpl(TagElementContract.TagElementView view) {
        this.view = view;
    }

    @Override
    public void setup(TagElementConfig config) {
        // A null config throws before any view call, so the view gets no partial setup.
        if (config == null) {
            throw new RuntimeException("Tag config is NULL!");
        }
        if (TextUtils.isEmpty(config.getTitle())) {
            view.disableTitle();
        } else {
            view.enableTitle();
            view.setTitle(config.getTitle());
        }
        if (config.getTags() == null || config.getTags().isEmpty()) {
            view.disableList();
        } else {
            view.enableList();
            view.setList(config.getTags());
        }
        if (config.isSelectable()) {
            view.enableSelectable();
        } else {
            view.disableSelectable();
        }
        // CardElementDefaults.margin receives the config's margin, which may be null, together
        // with 8 dp for each of the four sides.
        view.setMargin(CardElementDefaults.margin(config.getMargin(), CONTAINER_DEFAULT_MARGIN_DP,
                CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP, CONTAINER_DEFAULT_MARGIN_DP));
    }
}
