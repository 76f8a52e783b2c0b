/*
 * Shows a free-text annotation as a view group with two children: a ContentView that draws the
 * text and an OverlayView laid over the whole area, with a border and fill path painted by an
 * OverlayPainter beneath both. The content size, insets and rotation read from the annotation,
 * together with the scale of the matrix passed to applyMatrix, decide how the content view is
 * measured, laid out, scaled and rotated. setAnnotation or prepare builds the style and painter;
 * applyMatrix stores the matrix and scale that later measure, layout and draw passes read. The
 * content view's custom-transform flag switches between two sizing paths throughout.
 */
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.BlendModeUtils;
import com.pspdfkit.internal.EdgeInsetsUtils;
import com.pspdfkit.internal.MatrixUtils;
import com.pspdfkit.internal.OverlayItem;
import com.pspdfkit.internal.OverlayPainter;
import com.pspdfkit.internal.RotationUtils;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

import common.AnnotationBase;
import common.BorderParams;
import common.DocumentHolder;
import common.RenderOptions;

public class FreeTextAnnotationView extends ViewGroup implements AnnotationView<FreeTextAnnotation>, OverlayItem {

    @NonNull
    private final ContentView contentView;
    /**
     * Four reusable points refilled on every draw and handed to the overlay painter as the path
     * corners, clockwise from the top-left.
     */
    private final List<PointF> cornerPoints;

    @NonNull
    private final PdfConfiguration configuration;

    /**
     * Reused output rectangle for the content size lookup in getContentSize, so no rectangle is
     * allocated per measure.
     */
    @NonNull
    private final RectF contentRectBuffer;

    @NonNull
    private final Paint fillPaint;

    @NonNull
    private final OverlayView overlayView;
    /**
     * Stays null until applyAnnotationStyle runs; dispatchDraw paints no border or fill while it
     * is null.
     */
    private OverlayPainter overlayPainter;

    @NonNull
    private final Matrix rotationMatrix;
    /**
     * Last scale passed to applyMatrix, handed back to the content view when a pending transform
     * is committed.
     */
    private float scale;

    @NonNull
    private final Paint strokePaint;

    /**
     * Receives the locally visible rectangle, which bounds the offscreen layer in draw.
     */
    @NonNull
    private final Rect clipBounds = new Rect();

    /**
     * Copy of the latest matrix from applyMatrix; it starts as identity, so every derived scale is
     * 1 until the first call.
     */
    @NonNull
    private final Matrix matrix = new Matrix();

    @NonNull
    private final RectF tempRect = new RectF();
    /**
     * Anything other than NORMAL makes draw composite this view through an offscreen layer painted
     * with layerPaint.
     */
    private BlendMode blendMode = BlendMode.NORMAL;
    private Paint layerPaint = new Paint();

    /**
     * The content view gets an identity matrix and has its own alpha and background turned off,
     * because this view applies the alpha and background itself in applyAnnotationStyle.
     */
    public FreeTextAnnotationView(@NonNull Context context, @NonNull DocumentHolder documentHolder, @NonNull PdfConfiguration pdfConfiguration, @NonNull RenderOptions renderOptions) {
        super(context);
        Matrix rotationMatrix = new Matrix();
        this.rotationMatrix = rotationMatrix;
        this.cornerPoints = new ArrayList<>();
        this.contentRectBuffer = new RectF();
        Paint strokePaint = new Paint();
        this.strokePaint = strokePaint;
        Paint fillPaint = new Paint();
        this.fillPaint = fillPaint;
        this.configuration = pdfConfiguration;
        this.contentView = new ContentView(context, documentHolder, pdfConfiguration, renderOptions);
        this.contentView.applyMatrix(this.matrix, 1.0f);
        this.contentView.setApplyAnnotationAlpha(false);
        this.contentView.setDrawBackground(false);
        addView(this.contentView);
        this.overlayView = new OverlayView(context, pdfConfiguration);
        addView(this.overlayView);
        // Without this a ViewGroup with no background can skip draw and go straight to
        // dispatchDraw, which would bypass the blend-mode layer set up in the draw override.
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 4; i++) {
            this.cornerPoints.add(new PointF());
        }
    }

    /**
     * Measures the content view to exactly (MeasureSpec EXACTLY) the inset content size in
     * unscaled units; the scale is applied later through setScaleX/Y. Example: content 100x40 with
     * 5 on each inset gives 90x30.
     */
    private void measureContentView() {
        FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        Size contentSize = getContentSize(annotation, true);
        this.contentView.measure(View.MeasureSpec.makeMeasureSpec((int) contentSize.width, 1073741824), View.MeasureSpec.makeMeasureSpec((int) Math.abs(contentSize.height), 1073741824));
    }

    /**
     * Used when the content view has a custom transform, so its measured size must already include
     * the zoom. min compares the measured size with the raw content size; the rotated bounding box
     * of the scaled size is then fitted into the measured size minus the scaled insets. Example at
     * rotation 0 with no insets: content 100x50, bounds 100x50, measured 200x100 give min 2,
     * scaled size 200x100, fitFactor 1 and fitScale 1, so the content is measured at 200x100.
     */
    private void measureScaledContent() {
        FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        Size contentSize = getContentSize(annotation, false);
        float min = Math.min(Math.abs(getMeasuredWidth() / contentSize.width), Math.abs(getMeasuredHeight() / contentSize.height));
        Size insetContentSize = getContentSize(annotation, true);
        Size scaledSize = new Size(insetContentSize.width * min, insetContentSize.height * min);
        double radians = Math.toRadians(annotation.setIconSize.getRotation() % 360);
        double widthCos = Math.abs(Math.cos(radians) * scaledSize.width);
        double heightSin = Math.abs(Math.sin(radians) * scaledSize.height);
        double widthSin = Math.abs(Math.sin(radians) * scaledSize.width);
        double heightCos = Math.abs(Math.cos(radians) * scaledSize.height);
        float fitScale = getFitScale(annotation);
        EdgeInsets insets = EdgeInsetsUtils.rotate(annotation.setIconSize.getEdgeInsets(), annotation.setIconSize.getPageRotation(), annotation.setIconSize.getRotation() % 360);
        float scale = MatrixUtils.getScale(1.0f, this.matrix) * fitScale;
        // Largest factor at which the rotated content plus its insets still fits into the measured size.
        double fitFactor = Math.min(Math.abs((getMeasuredWidth() - ((insets.left + insets.right) * scale)) / (heightSin + widthCos)), Math.abs((getMeasuredHeight() - ((insets.top + insets.bottom) * scale)) / (heightCos + widthSin)));
        // Divided by fitScale because updateContentTransform scales a custom-transformed content
        // view by fitScale again, so the measured size times that scale lands on the fitted size;
        // Math.ceil below rounds up so no pixel is cut off.
        float ratio = (float) fitFactor / fitScale;
        this.contentView.measure(View.MeasureSpec.makeMeasureSpec((int) Math.ceil(scaledSize.width * ratio), 1073741824), View.MeasureSpec.makeMeasureSpec((int) Math.ceil(Math.abs(scaledSize.height * ratio)), 1073741824));
    }

    /**
     * Without a custom transform the content was measured in unscaled units, so the matrix scale
     * is folded into the view scale here. With a custom transform the zoom is already in the
     * measured size and only fitScale is applied. The rotation is normalized with % 360 before it
     * is set.
     */
    private void updateContentTransform() {
        FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        float fitScale = getFitScale(annotation);
        if (!this.contentView.hasCustomTransform()) {
            float scale = fitScale * MatrixUtils.getScale(1.0f, this.matrix);
            this.contentView.setScaleX(scale);
            this.contentView.setScaleY(scale);
        } else {
            this.contentView.setScaleX(fitScale);
            this.contentView.setScaleY(fitScale);
        }
        this.contentView.setRotation(annotation.setIconSize.getRotation() % 360);
    }

    /**
     * Reads the value under key 12 (default 1) as the view alpha. The blend mode and blend
     * background colour are used only at full opacity; otherwise the mode stays NORMAL and the
     * background is transparent, so draw adds no extra layer. The painter is rebuilt on each call
     * from the resolved colour, the content view's background colour, the key-101 value and border
     * parameters from keys 14, 24, 25 and 15.
     */
    private void applyAnnotationStyle() {
        AnnotationBase annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        float alpha = annotation.native_onBookmarkMouseUpEvent.get(12, Float.valueOf(1.0f)).floatValue();
        setAlpha(alpha);
        if (alpha == 1.0f) {
            this.blendMode = annotation.native_onBookmarkMouseUpEvent.get(23, BlendMode.class, BlendMode.NORMAL);
            this.layerPaint = BlendModeUtils.applyBlendMode(this.layerPaint, this.blendMode);
        } else {
            this.blendMode = BlendMode.NORMAL;
        }
        if (alpha == 1.0f) {
            setBackgroundColor(BlendModeUtils.toBlendColor(annotation.native_onBookmarkMouseUpEvent.get(23, BlendMode.class, BlendMode.NORMAL)));
        } else {
            setBackgroundColor(0);
        }
        this.overlayPainter = new OverlayPainter(RotationUtils.resolveColor(annotation.native_onBookmarkMouseUpEvent(), this.configuration.U(), this.configuration.M()), this.contentView.getAnnotationBackgroundColor(), annotation.native_onBookmarkMouseUpEvent.get(101, Float.valueOf(1.0f)).floatValue(), 1.0f, new BorderParams(annotation.native_onBookmarkMouseUpEvent.get(14, BorderStyle.class, BorderStyle.NONE), annotation.native_onBookmarkMouseUpEvent.get(24, BorderEffect.class, BorderEffect.NO_EFFECT), annotation.native_onBookmarkMouseUpEvent.get(25, Float.class, Float.valueOf(0.0f)).floatValue(), annotation.native_onBookmarkMouseUpEvent.get(15, List.class)));
    }

    @Override
    public void addAnnotationListener(@NonNull final AnnotationView.Listener<FreeTextAnnotation> listener) {
        // Wraps the listener so that updates report this outer view rather than the inner content
        // view.
        this.contentView.addAnnotationListener(annotationView -> listener.onAnnotationUpdated(this));
    }

    /**
     * The children are prepared first; applyAnnotationStyle then reads the content view's
     * background colour for the painter.
     */
    @Override
    public void prepare() {
        this.contentView.prepare();
        this.overlayView.prepare();
        updateContentTransform();
        applyAnnotationStyle();
    }

    public ContentView getContentView() {
        return this.contentView;
    }

    /**
     * The path is painted before super.dispatchDraw so the children draw over the border and fill.
     */
    @Override // android.view.ViewGroup
    protected void dispatchDraw(@NonNull Canvas canvas) {
        FreeTextAnnotation annotation = getAnnotation();
        if (this.overlayPainter != null && annotation != null) {
            EdgeInsets insets = EdgeInsetsUtils.rotate(annotation.setIconSize.getEdgeInsets(), annotation.setIconSize.getPageRotation(), -(annotation.setIconSize.getRotation() % 360));
            float scale = MatrixUtils.getScale(1.0f, this.matrix) * getFitScale(annotation);
            float halfBorderWidth = (annotation.native_onBookmarkMouseUpEvent.get(101, Float.valueOf(1.0f)).floatValue() * scale) / 2.0f;
            // For angles that are not multiples of 90, the corners come from the content view's
            // scaled size centered in this view and then rotated about the center. Integer
            // division truncates odd sizes.
            if (annotation.setIconSize.getRotation() % 360 % 90 != 0) {
                this.rotationMatrix.setRotate(annotation.setIconSize.getRotation() % 360, getWidth() / 2, getHeight() / 2);
                int scaledWidth = (int) (this.contentView.getWidth() * this.contentView.getScaleX());
                int scaledHeight = (int) (this.contentView.getHeight() * this.contentView.getScaleX());
                this.cornerPoints.get(0).set((getWidth() / 2) - (scaledWidth / 2), (getHeight() / 2) - (scaledHeight / 2));
                this.cornerPoints.get(1).set((getWidth() / 2) + (scaledWidth / 2), (getHeight() / 2) - (scaledHeight / 2));
                this.cornerPoints.get(2).set((getWidth() / 2) + (scaledWidth / 2), (getHeight() / 2) + (scaledHeight / 2));
                this.cornerPoints.get(3).set((getWidth() / 2) - (scaledWidth / 2), (getHeight() / 2) + (scaledHeight / 2));
                MatrixUtils.transformPoints(this.cornerPoints, this.rotationMatrix);
            } else {
                this.rotationMatrix.setRotate(annotation.setIconSize.getRotation() % 360, getWidth() / 2, getHeight() / 2);
                // For quarter-turn angles, the corners sit inside the scaled insets plus half of
                // the scaled key-101 value. Example: insets.left 10, scale 2, value 4 give
                // halfBorderWidth 4 and a first corner x of 24.
                this.cornerPoints.get(0).set((insets.left * scale) + halfBorderWidth, (insets.top * scale) + halfBorderWidth);
                this.cornerPoints.get(1).set(getWidth() - ((insets.right * scale) + halfBorderWidth), (insets.top * scale) + halfBorderWidth);
                this.cornerPoints.get(2).set(getWidth() - ((insets.right * scale) + halfBorderWidth), getHeight() - ((insets.bottom * scale) + halfBorderWidth));
                this.cornerPoints.get(3).set((insets.left * scale) + halfBorderWidth, getHeight() - ((insets.bottom * scale) + halfBorderWidth));
            }
            this.overlayPainter.setCornerPoints(this.cornerPoints);
            this.overlayPainter.updatePath();
            this.overlayPainter.draw(canvas, this.strokePaint, this.fillPaint, this.matrix, 1.0f);
        }
        super.dispatchDraw(canvas);
    }

    @Override // android.view.View
    public void draw(@NonNull Canvas canvas) {
        // restoreToCount pops both this save and any layer opened below, so the canvas state is
        // balanced whichever branch runs.
        int save = canvas.save();
        // The layer is opened only if part of the view is visible, because getLocalVisibleRect
        // returns false otherwise.
        if (this.blendMode != BlendMode.NORMAL && getLocalVisibleRect(this.clipBounds)) {
            Rect rect = this.clipBounds;
            canvas.saveLayer(rect.left, rect.top, rect.right, rect.bottom, this.layerPaint);
        }
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Without a custom transform it commits the content view's pending transform and, if anything
     * changed, re-applies the stored matrix and scale, then lays out and redraws. With a custom
     * transform it returns true and leaves the content view as it is.
     */
    @Override
    public boolean applyPendingTransform() {
        if (!this.contentView.hasCustomTransform()) {
            boolean applyPendingChanges = this.contentView.applyPendingTransform();
            if (applyPendingChanges) {
                this.contentView.applyMatrix(this.matrix, this.scale);
                updateContentTransform();
                requestLayout();
                invalidate();
            }
            return applyPendingChanges;
        }
        return true;
    }

    /**
     * Acts only while a custom transform is set: it returns the content view to an identity matrix
     * at scale 1 and recomputes the scale and rotation.
     */
    @Override
    public void resetTransform() {
        if (!this.contentView.hasCustomTransform()) {
            return;
        }
        this.contentView.resetTransform();
        this.contentView.applyMatrix(new Matrix(), 1.0f);
        updateContentTransform();
        requestLayout();
        invalidate();
    }

    @Override
    public void updateLayoutParams() {
        this.contentView.updateLayoutParams();
        this.overlayView.updateLayoutParams();
        // This view takes over the content view's layout params, so both are placed by the same
        // overlay parameters.
        setLayoutParams(this.contentView.getLayoutParams());
    }

    @Override
    public boolean hasPendingChanges() {
        return this.contentView.hasPendingChanges();
    }

    /**
     * The content view is measured again with the current matrix before it is positioned, using
     * the same sizing path as onMeasure.
     */
    @Override // android.view.ViewGroup
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!this.contentView.hasCustomTransform()) {
            measureContentView();
        } else {
            measureScaledContent();
        }
        FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        EdgeInsets insets = EdgeInsetsUtils.rotate(annotation.setIconSize.getEdgeInsets(), annotation.setIconSize.getPageRotation(), annotation.setIconSize.getRotation() % 360);
        // The content is centered and then shifted by half the inset difference times the scale
        // (the 0.5 factor below). Example: left 10, right 4 and a combined scale of 2 shift it
        // right by 6. At 90 and 270 degrees the shift is reversed.
        float offsetX = insets.left - insets.right;
        float offsetY = insets.top - insets.bottom;
        if (annotation.setIconSize.getRotation() % 360 == 90 || annotation.setIconSize.getRotation() % 360 == 270) {
            offsetX = -offsetX;
            offsetY = -offsetY;
        }
        float scale = MatrixUtils.getScale(1.0f, this.matrix) * getFitScale(annotation) * 0.5f;
        int contentLeft = (int) ((offsetX * scale) + ((getWidth() - this.contentView.getMeasuredWidth()) / 2));
        int contentTop = (int) ((offsetY * scale) + ((getHeight() - this.contentView.getMeasuredHeight()) / 2));
        this.contentView.layout(contentLeft, contentTop, this.contentView.getMeasuredWidth() + contentLeft, this.contentView.getMeasuredHeight() + contentTop);
        // The overlay always covers this view completely.
        this.overlayView.layout(0, 0, getWidth(), getHeight());
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own measured size from the specs; the children are then
        // sized from that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.contentView.hasCustomTransform()) {
            measureScaledContent();
        } else {
            measureContentView();
        }
        this.overlayView.measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 1073741824));
    }

    @Override
    public void recycle() {
        this.contentView.recycle();
        this.overlayView.recycle();
    }

    @Override
    public FreeTextAnnotation getAnnotation() {
        return this.contentView.getAnnotation();
    }

    @Override
    public void setAnnotation(@NonNull FreeTextAnnotation freeTextAnnotation) {
        this.contentView.setAnnotation(freeTextAnnotation);
        this.overlayView.setAnnotation(freeTextAnnotation);
        setLayoutParams(this.contentView.getLayoutParams());
        updateContentTransform();
        applyAnnotationStyle();
    }

    @Override
    public void applyMatrix(@NonNull Matrix matrix, float scale) {
        // Both casts need OverlayLayoutParams to be set already, as setAnnotation and
        // updateLayoutParams do; other params throw ClassCastException.
        OverlayLayoutParams overlayLayoutParams = (OverlayLayoutParams) getLayoutParams();
        OverlayLayoutParams overlayViewLayoutParams = (OverlayLayoutParams) this.overlayView.getLayoutParams();
        // The overlay copies this view's screen rectangle before its page rectangle is recomputed
        // from the new matrix.
        overlayViewLayoutParams.effectTypeIsVoIP.getScreenRect().set(overlayLayoutParams.effectTypeIsVoIP.getScreenRect());
        overlayViewLayoutParams.effectTypeIsVoIP.updatePageRect(matrix);
        this.overlayView.applyMatrix(matrix, scale);
        this.matrix.set(matrix);
        this.scale = scale;
        updateContentTransform();
        // Only a custom-transformed content view gets the matrix itself; otherwise the zoom
        // reaches it through the view scale set in updateContentTransform.
        if (this.contentView.hasCustomTransform()) {
            this.contentView.applyMatrix(matrix, scale);
        }
    }

    @Override
    public boolean handleSelection(boolean selected) {
        return this.contentView.handleSelection(selected);
    }

    @Override
    public boolean canDrawOutside(@NonNull RectF rect) {
        // Depends only on the custom-transform flag; the rectangle is ignored.
        return !this.contentView.hasCustomTransform();
    }

    /**
     * With withInsets the insets are rotated by the page rotation only, at annotation rotation 0,
     * and subtracted. A stored content size is used only if both of its dimensions are non-zero; a
     * flipped one has width and height swapped. sort makes the width and height non-negative
     * before the insets are subtracted.
     */
    private Size getContentSize(@NonNull FreeTextAnnotation freeTextAnnotation, boolean withInsets) {
        EdgeInsets edgeInsets;
        if (withInsets) {
            edgeInsets = EdgeInsetsUtils.rotate(freeTextAnnotation.setIconSize.getEdgeInsets(), freeTextAnnotation.setIconSize.getPageRotation(), 0);
        } else {
            edgeInsets = new EdgeInsets();
        }
        float horizontalInsets = edgeInsets.left + edgeInsets.right;
        float verticalInsets = edgeInsets.top + edgeInsets.bottom;
        RectF contentSize = freeTextAnnotation.setIconSize.getContentSize(this.contentRectBuffer);
        if (contentSize != null && Math.abs(contentSize.width()) > 0.0f && Math.abs(contentSize.height()) > 0.0f) {
            RectF rectF = freeTextAnnotation.setIconSize.needsFlippedContentSize() ? new RectF(0.0f, 0.0f, contentSize.height(), contentSize.width()) : contentSize;
            rectF.sort();
            return new Size(rectF.width() - horizontalInsets, rectF.height() - verticalInsets);
        }
        // Without a stored content size, fall back to the bounding box, swapped for quarter rotations.
        int rotation = freeTextAnnotation.setIconSize.getRotation() % 360;
        RectF bounds = freeTextAnnotation.aGv_(this.tempRect);
        bounds.sort();
        if (rotation == 90 || rotation == 270) {
            return new Size(bounds.height() - horizontalInsets, bounds.width() - verticalInsets);
        }
        return new Size(bounds.width() - horizontalInsets, bounds.height() - verticalInsets);
    }

    // Scale at which the rotated content fits into the annotation's bounding box.
    private float getFitScale(@NonNull FreeTextAnnotation freeTextAnnotation) {
        Size contentSize = getContentSize(freeTextAnnotation, false);
        double radians = Math.toRadians(freeTextAnnotation.setIconSize.getRotation() % 360);
        double widthCos = Math.abs(Math.cos(radians) * contentSize.width);
        double heightSin = Math.abs(Math.sin(radians) * contentSize.height);
        double widthSin = Math.abs(Math.sin(radians) * contentSize.width);
        double heightCos = Math.abs(Math.cos(radians) * contentSize.height);
        RectF bounds = freeTextAnnotation.aGv_(this.tempRect);
        // Example at 90 degrees: content 100x40 gives a rotated extent of 40 wide and 100 high, so
        // bounds of 40x100 yield min(40/40, 100/100) = 1.
        return (float) Math.min(Math.abs(bounds.width() / (widthCos + heightSin)), Math.abs(bounds.height() / (widthSin + heightCos)));
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public int getApproximateMemoryUsage() {
        return 0;
    }
}
