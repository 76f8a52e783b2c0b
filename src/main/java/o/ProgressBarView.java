/*
 * Draws a horizontal progress fill as a child View whose width is the fraction (progress - min) /
 * (max - min) of the bar's width. Values set before the bar has a width wait in pendingProgress,
 * where -1 means none, and onDraw applies them later. The constructor reads background, min, max
 * and progress from XML attributes and posts a task that matches the fill's height to the bar.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirero.android.R;
import com.prirero.android.helpers.CouchTyper;

import common.DisplayUnits;

public class ProgressBarView extends RelativeLayout {
    private int pendingProgress;
    private int progress;
    View progressView;
    private int max = 100;
    private int min = 0;
    private int progressColor;

    public ProgressBarView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.progressColor = Color.parseColor("#1E88E5");

        this.pendingProgress = -1;
        this.progressView = new View(this.getContext());
        // Starts at 1x1; setProgress and the posted task size it later.
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(1, 1);

        this.progressView.setLayoutParams(progressParams);

        this.progressView.setBackgroundResource(R.drawable.background_progress);

        this.addView(this.progressView);

        // The android:background attribute is tried first as a resource, then as a color, and
        // otherwise the default color is used.
        int backgroundResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (backgroundResource != -1) {
            this.setBackgroundResource(backgroundResource);
        } else {
            int backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1) {
                this.setBackgroundColor(backgroundColor);
            } else {
                this.setBackgroundColor(Color.parseColor("#1E88E5"));
            }
        }

        this.min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "min", 0);
        this.max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "max", 100);
        // Progress defaults to min, and copying it into pendingProgress makes onDraw apply it once
        // the bar has a width.
        this.progress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "progress", this.min);
        this.pendingProgress = this.progress;
        this.setMinimumHeight(CouchTyper.toInteger(DisplayUnits.INSTANCE.dpToPx(3)).intValue());
        this.post(new Runnable() {
            public final void run() {
                LayoutParams params = (LayoutParams)progressView.getLayoutParams();
                params.height = getHeight();
                progressView.setLayoutParams(params);
            }
        });
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Apply a progress value that was set before the view had a width
        if(this.pendingProgress != -1) {
            this.setProgress(this.pendingProgress);
        }

    }

    /**
     * Only stored; the fill changes on the next setProgress.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * With zero width the value is only kept for onDraw. Otherwise the field keeps the raw value
     * while the local copy is clamped to [min, max]: with min 0, max 100 and a 400px bar, 25 gives
     * 100px, and 150 is clamped to 100 and fills all 400px.
     */
    public void setProgress(int progress) {
        if(this.getWidth() == 0) {
            this.pendingProgress = progress;
        } else {
            this.progress = progress;
            if(progress > this.max) {
                progress = this.max;
            }

            if(progress < this.min) {
                progress = this.min;
            }

            double percentage = (double)(progress - this.min) / (double)(this.max - this.min);
            int width = (int)((double)this.getWidth() * percentage);
            LayoutParams params = (LayoutParams)this.progressView.getLayoutParams();
            params.width = width;
            params.height = this.getHeight();
            this.progressView.setLayoutParams(params);
            this.pendingProgress = -1;
        }

    }

    public void setBackgroundColor(int background) {
        super.setBackgroundColor(background);
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Relies on background_progress being a LayerDrawable with a GradientDrawable layer under
        // id shape_background; the casts fail otherwise.
        GradientDrawable shape = (GradientDrawable)((LayerDrawable)this.progressView.getBackground()).findDrawableByLayerId(R.id.shape_background);
        shape.setColor(progressColor);
    }
}
