/*
 * Shows a feed image once it has loaded and sets what a tap on it does: open the video player or a
 * fullscreen image view. FeedHelper's image-post binding creates one instance per load request.
 * The instance captures the post's URLs, title, ratio and fullscreen flag, so the later callback
 * acts on the post that was bound at request time. Load failures are only logged.
 */
package com.prirero.android.helpers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.prirero.android.PrireRoActivity;

import common.BitmapUtils;
import common.ErrorLogger;
import common.ImageLoader;
import common.RatioLayout;
import common.ViewActivityKt;

public final class FeedHelper$2 extends ImageLoader.Callback {
	private ImageView imageView;
	private boolean fullscreen;
	private String title;
	private String videoUrl;
	private double ratio;
	private String imageUrl;

	FeedHelper$2(String videoUrl, double ratio, ImageView imageView, boolean fullscreen, String title, String imageUrl) {
		super();
		this.videoUrl = videoUrl;
		this.ratio = ratio;
		this.imageView = imageView;
		this.fullscreen = fullscreen;
		this.title = title;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void onLoadingFailed(Exception e) {
		// A null exception is ignored; only a non-null one reaches ErrorLogger.
		if(e != null) {
			ErrorLogger.log(e);
		}

	}

	@Override
	public final void onLoadingComplete(Drawable drawable) {
		// The layout ratio is recomputed from the drawable only for still images (no video URL)
		// whose requested ratio is exactly 1.0. A drawable taller than it is wide gets "1:1".
		if(this.videoUrl == null && drawable != null && 1.0 == this.ratio) {
			RatioLayout.RatioParams layoutParams = (RatioLayout.RatioParams) this.imageView.getLayoutParams();
			layoutParams.dimensionRatio = drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth() ? "1:1"
					: String.format("", Integer.valueOf(drawable.getIntrinsicWidth()),
					Integer.valueOf(drawable.getIntrinsicHeight()));
			this.imageView.setLayoutParams(layoutParams);
		}

		this.imageView.setImageBitmap(BitmapUtils.drawableToBitmap(drawable));
		// Fields are copied into locals so the click lambda captures fixed values.
		View view = this.imageView;
		boolean fullscreen = this.fullscreen;
		String title = this.title;
		String videoUrl = this.videoUrl;
		String imageUrl = this.imageUrl;
		view.setOnClickListener(clicked -> {
			PrireRoActivity activity = ViewActivityKt.getActivity(clicked);
			// A tap on a view that is not hosted in a PrireRoActivity does nothing.
			if(activity != null) {
				// When fullscreen is true, a tap opens the player with the title and videoUrl and
				// stops there. Otherwise it opens the fullscreen image for imageUrl.
				if(fullscreen) {
					FeedHelper.openPlayer(activity, title, videoUrl);
					return;
				}
				FeedHelper.openFullscreenImage(clicked, imageUrl);
			}
		});
	}
}
