/*
 * Shows one thumbnail cell per document page in a RecyclerView, sized from thumbnailParams and
 * separated by pageSpacing. In dual-page mode it aligns and trims cells so the pages of a spread
 * sit side by side. onCreateViewHolder builds a FrameLayout that wraps an ImageView.
 * onBindViewHolder sets margins, gravity and an immediate drawable, then setImage starts an
 * asynchronous render whose Disposable is stored on the holder. Each rendered bitmap goes through
 * ThumbnailMapper (outline, selection border, cropping), then through a fade-in mapper, and
 * reaches the view on the main thread; currentPage, decorators and prefetchEnabled are read only
 * when a cell is bound.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Exposed so callers can reach the document; setImage reads page sizes and the page count from
     * it on every bind.
     */
    public final com.pspdfkit.internal.ld document;
    private final int pageSpacing;
    private final RenderSettings renderSettings;
    private final boolean applyRotation;
    private final int rotation;

    /**
     * Copied once from the configuration in the constructor and handed to every render request.
     */
    private final ArrayList<AnnotationType> annotationTypes;

    private final OnPageClickListener pageClickListener;
    /**
     * Read on each setImage call, so decorators added later affect only cells bound afterwards.
     */
    public final List<PageDecorator> decorators = new ArrayList<>();
    /**
     * Compared against the spread-start index computed by isCurrentPage, and read only while
     * binding, so a change shows only on cells bound after it.
     */
    public int currentPage;
    public boolean prefetchEnabled = false;

    private final Paint strokePaint;
    private final Paint selectionPaint;
    private final Paint fillPaint;

    /**
     * cellWidth and cellHeight are copied from thumbnailParams in updateStyle; a cellHeight of 0
     * makes setImage skip rendering.
     */
    private int cellWidth;
    private int cellHeight;
    /**
     * Stroke widths and the corner radius divided by the cell area (cellWidth * cellHeight);
     * ThumbnailMapper multiplies them by the rendered bitmap's area to get pixel sizes.
     */
    private float borderStrokeRatio;
    private float shadowStrokeRatio;
    private float cornerRadiusRatio;
    /**
     * Captured once in the constructor, and added twice to each cell dimension so the selection
     * border fits inside the cell.
     */
    private final int selectionStrokeWidth;

    public final boolean isDualPage;

    public final boolean isRightToLeft;
    public final com.pspdfkit.internal.km thumbnailParams;
    /**
     * True when the document binds pages on the right edge; passed to ge.a to choose alignment,
     * margins and cropping for middle pages.
     */
    final boolean isRightEdge;

    static final class PageViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        private final FrameLayout container;
        private final ImageView imageView;

        private final OnPageClickListener clickListener;

        /**
         * Subscription for the render started by the last bind of this holder; onBindViewHolder
         * passes it to em.a before it starts a new one.
         */
        private Disposable disposable;

        PageViewHolder(final @NonNull FrameLayout container, final @NonNull ImageView imageView, final OnPageClickListener clickListener) {
            super(container);
            this.container = container;
            this.imageView = imageView;
            this.imageView.setOnClickListener(this);

            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            // The page index tag is set only by setImage, so a click before the first render
            // request, or after setImage returned early, does nothing.
            if (imageView.getTag(com.pspdfkit.R.id.pspdf__tag_key_page_index) != null) {
                clickListener.onPageClick((int) imageView.getTag(com.pspdfkit.R.id.pspdf__tag_key_page_index));
            }
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int pageIndex);
    }

    public ThumbnailGridAdapter(final Context context, final @NonNull com.pspdfkit.internal.ld document, final int spaceBetweenThumbnails, final Paint strokePaint, final Paint selectionPaint, final @NonNull PdfConfiguration configuration, final OnPageClickListener pageClickListener, final @Nullable com.pspdfkit.internal.km thumbnailParams, @Nullable Integer currentPage) {
        this.context = context;
        this.document = document;
        this.pageSpacing = spaceBetweenThumbnails;

        // rotation and applyRotation below are read from these render settings, so they must be
        // computed first.
        renderSettings = com.pspdfkit.internal.p5.c(configuration, document);
        this.rotation = renderSettings.rotation;
        this.applyRotation = renderSettings.applyRotation;

        annotationTypes = new ArrayList<>(configuration.scheduleImpl());

        this.strokePaint = strokePaint;
        this.selectionPaint = selectionPaint;

        this.fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setFilterBitmap(true);

        this.pageClickListener = pageClickListener;

        // Read before updateStyle runs; updateStyle changes only paint colours, so this width is
        // not refreshed later.
        this.selectionStrokeWidth = (int) selectionPaint.getStrokeWidth();

        this.isDualPage = com.pspdfkit.internal.l6.a(context, document, configuration);
        this.isRightToLeft = configuration.H();
        // When no params are given, a default built from the context is used so updateStyle always
        // has colours and a cell size.
        this.thumbnailParams = thumbnailParams == null ? new com.pspdfkit.internal.km(context) : thumbnailParams;

        this.currentPage = currentPage != null ? currentPage : 0;

        this.isRightEdge = document.getPageBinding() == PageBinding.RIGHT_EDGE;

        // Must run last, because it reads thumbnailParams and both paints assigned above.
        updateStyle();
    }

    /**
     * Check for current page based on reading direction and single / dual page.
     * <p>
     * If current page if dual page, the starting page (first in reading direction order) of the current spread.
     */
    private boolean isCurrentPage(final int pageIndex) {
        // Maps a dual-page index to the first index of its spread. Left to right, pages {0,1} map
        // to 0 and {2,3} to 2. Right to left, page 0 stands alone, 1 stays 1, 2 maps to 1, 3 stays
        // 3 and 4 maps to 3. For example, with currentPage 2 in left-to-right mode, pages 2 and 3
        // both count as current.
        int currentPageIndex = pageIndex;
        if (isDualPage) {
            if (currentPageIndex == 0 || (currentPageIndex == 1 && !isRightToLeft)) {
                currentPageIndex = 0;
            } else if (((isRightToLeft && currentPageIndex % 2 == 0) || (!isRightToLeft && currentPageIndex % 2 != 0))) {
                currentPageIndex--;
            }
        }
        // In single-page mode the index is compared unchanged.
        return currentPageIndex == currentPage;
    }

    /**
     * Refreshes colours, cell size and the area-based ratios. Holders already created keep the
     * layout size set in onCreateViewHolder; setImage picks up the new ratios on the next bind.
     */
    public final void updateStyle() {
        this.strokePaint.setColor(thumbnailParams.a);
        this.selectionPaint.setColor(thumbnailParams.b);
        cellWidth = thumbnailParams.c;
        cellHeight = thumbnailParams.d;

        // Example: with a 100 x 150 cell (area 15000) and a selection stroke of 6, the ratio is
        // 0.0004, which gives 6 px on a 100 x 150 render and 24 px on a 200 x 300 render.
        borderStrokeRatio = this.selectionPaint.getStrokeWidth() / ((float) cellWidth * cellHeight);
        shadowStrokeRatio = this.strokePaint.getStrokeWidth() / ((float) cellWidth * cellHeight);
        // The fixed 15 px corner radius is expressed per unit of cell area, like the stroke
        // ratios.
        cornerRadiusRatio = 15f / ((float) cellWidth * cellHeight);
    }

    @Override
    public int getItemCount() {
        // There is one cell per page even in dual-page mode; spreads come only from margins,
        // gravity and cropping.
        return document.getPageCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pageIndex) {
        final PageViewHolder pageViewHolder = (PageViewHolder) holder;

        // Runs before anything else so the holder's earlier subscription is handed over before
        // this bind starts a new one.
        com.pspdfkit.internal.em.a(pageViewHolder.disposable);
        // Every branch calls setMargins, so margins left by a recycled holder never carry over.
        // Dual-page cells get spacing on one side only, or none, so the two halves of a spread
        // touch.
        if (isDualPage) {
            if (pageIndex == 0) {
                // For the first page, a true result gives it a right margin; otherwise it has no
                // margins.
                if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, document.getPageCount())) {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                } else {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else if (pageIndex == document.getPageCount() - 1) {
                if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, document.getPageCount())) {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                }
            } else {
                // Middle pages pass isRightEdge rather than the page count, and get spacing either
                // on the left or on the right.
                if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, isRightEdge)) {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
                }
            }
        } else {
            // Single-page mode: a lone page gets no margins, the first page gets a right margin,
            // the last a left margin, and each middle page gets both.
            if (document.getPageCount() == 1) {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            } else if (pageIndex == 0) {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, pageSpacing, 0);
            } else if (pageIndex == document.getPageCount() - 1) {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(pageSpacing, 0, pageSpacing, 0);
            }
        }

        final Size pageSize = document.getPageSize(pageIndex);
        final boolean isCurrentPage = isCurrentPage(pageIndex);

        boolean roundTopCorner = false;
        boolean roundBottomCorner = false;

        // Gravity is changed only in dual-page mode; in single-page mode it stays CENTER as set in
        // onCreateViewHolder, and isDualPage never changes.
        if (isDualPage) {
            final int gravity;
            if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, document.getPageCount())) {
                gravity = Gravity.CENTER;
                roundTopCorner = false;
                roundBottomCorner = false;
            } else if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, isRightEdge)) {
                // The imageView's layout is forced to LTR in onCreateViewHolder, so END always
                // means the right side of the cell. This half rounds only its bottom corner flag
                // and the START half only its top flag.
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                roundTopCorner = false;
                roundBottomCorner = true;
            } else {
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                roundTopCorner = true;
                roundBottomCorner = false;
            }
            ((FrameLayout.LayoutParams) pageViewHolder.imageView.getLayoutParams()).gravity = gravity;
        }

        // When applyRotation is false, the raw rotation is passed on unchanged.
        final int normalizedRotation = applyRotation ? com.pspdfkit.internal.n8.a(rotation) : rotation;

        // Set immediately so the cell shows something before the render finishes; setImage reads
        // it back as previousDrawable for the fade.
        final Drawable drawable = new com.pspdfkit.internal.am(normalizedRotation,
            (int) pageSize.width,
            (int) pageSize.height,
            isCurrentPage ? selectionPaint : strokePaint,
            selectionPaint, 15.f,
            isCurrentPage,
            roundTopCorner,
            roundBottomCorner);

        pageViewHolder.imageView.setImageDrawable(drawable);
        // Uses a 1-based number: page index 0 is announced with the number 1.
        pageViewHolder.imageView.setContentDescription(context.getResources().getString(com.pspdfkit.R.string.pspdf__page_with_number, pageIndex + 1));

        // Keeps the subscription so the next bind of this holder can hand it to em.a.
        pageViewHolder.disposable = setImage(pageViewHolder.imageView, pageIndex);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = this.context;
        final FrameLayout frameLayout = new FrameLayout(context);
        // Example: a 100 x 150 cell with a 4 px selection stroke gives a 108 x 158 container.
        final RecyclerView.LayoutParams layoutParams =
            new RecyclerView.LayoutParams(cellWidth + selectionStrokeWidth * 2,
                cellHeight + selectionStrokeWidth * 2);
        // A default only; onBindViewHolder overwrites these margins for every position.
        layoutParams.setMargins(pageSpacing, 0, pageSpacing, 0);
        frameLayout.setLayoutParams(layoutParams);

        final Context imageContext = this.context;
        final ImageView imageView = new ImageView(imageContext);
        // Width WRAP_CONTENT with adjustViewBounds and FIT_CENTER makes the view's width follow
        // the bitmap's aspect ratio at full cell height.
        final FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageLayoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageLayoutParams);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);

        // Always lay out left to right.
        imageView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        frameLayout.addView(imageView);

        return new PageViewHolder(frameLayout, imageView, pageClickListener);
    }

    private Disposable setImage(final @NonNull ImageView imageView, final int pageIndex) {
        final com.pspdfkit.internal.ld document = this.document;
        // With no height to scale to, nothing is requested and no page index tag is set, so clicks
        // on this cell are ignored.
        if (document == null || cellHeight == 0) {
            return EmptyDisposable.INSTANCE;
        }

        // Calculate page size
        final Size pageSize = document.getPageSize(pageIndex);

        // Thumbnails are fitted to the cell height; the width follows the page aspect ratio.
        // Example: cellHeight 150 and a 612 x 792 page give 150 * 0.7727 = 115.9, truncated to
        // 115. The max(..., 1) keeps very tall pages from producing a zero width.
        final int scaledHeight = cellHeight;
        final double aspectRatio = (double) pageSize.width / pageSize.height;
        final int scaledWidth = Math.max((int) ((double) scaledHeight * aspectRatio), 1);

        final long startTimestamp = SystemClock.uptimeMillis();
        // Read before any new drawable is set, so the fade starts from what the cell shows now,
        // normally the drawable set in onBindViewHolder.
        final Drawable previousDrawable = imageView.getDrawable();

        // The bitmap stored by this view's previous setImage call is handed to uf.h().d before two
        // new bitmaps of the scaled size are obtained. render receives the page render; workBitmap
        // is the canvas ThumbnailMapper draws on.
        com.pspdfkit.internal.uf.h().d((Bitmap) imageView.getTag(com.pspdfkit.R.id.pspdf__tag_key_bitmap));

        Bitmap render = com.pspdfkit.internal.uf.h().a(scaledWidth, scaledHeight);
        Bitmap workBitmap = com.pspdfkit.internal.uf.h().a(scaledWidth, scaledHeight);

        // Both tags are replaced on each bind: the bitmap tag feeds the next call's uf.h().d, and
        // the page index tag drives PageViewHolder.onClick.
        imageView.setTag(com.pspdfkit.R.id.pspdf__tag_key_bitmap, render);
        imageView.setTag(com.pspdfkit.R.id.pspdf__tag_key_page_index, pageIndex);
        // The request is built from the document, page index, render settings, the render bitmap's
        // size and the annotation types; decorations and the prefetch flag are added below.
        final com.pspdfkit.internal.b4.a renderRequestBuilder = (com.pspdfkit.internal.la.b) ((com.pspdfkit.internal.la.b) ((com.pspdfkit.internal.la.b) ((com.pspdfkit.internal.la.b) ((com.pspdfkit.internal.la.b) new com.pspdfkit.internal.la.b(document, pageIndex)
            .c(3))
            .b(renderSettings)
            .b(render.getWidth()))
            .a(render.getHeight()))
            .a(Integer.valueOf(0)))
            .a(annotationTypes);

        final List decorations = new ArrayList<>();
        // Decorations from every decorator are gathered in list order; null or empty results are
        // skipped.
        if (document != null) {
            for (final PageDecorator decorator : decorators) {
                final List pageDecorations = decorator.getDecorations(document, pageIndex);
                if (pageDecorations != null && !pageDecorations.isEmpty()) {
                    decorations.addAll(pageDecorations);
                }
            }
        }
        final com.pspdfkit.internal.la renderRequest = ((com.pspdfkit.internal.la.b) ((com.pspdfkit.internal.la.b) renderRequestBuilder.a(decorations))
            .a(prefetchEnabled)).b();

        // Ask rendering service to render given pages at scaled width and height.
        final WeakReference<ImageView> imageViewReference = new WeakReference<>(imageView);
        final Single<Bitmap> renderedPage = com.pspdfkit.internal.ti.a(renderRequest);
        final Scheduler thumbnailScheduler = ((com.pspdfkit.internal.t) com.pspdfkit.internal.uf.u()).a(5);
        ObjectHelper.requireNonNull(thumbnailScheduler, "scheduler is null");
        // Built directly from RxJava operator classes with the same null checks that observeOn and
        // map run: render, move to the thumbnail scheduler, decorate, turn into a fading drawable,
        // then deliver on the main thread.
        final SingleObserveOn<Bitmap> renderedOnThumbnailScheduler = new SingleObserveOn<>(renderedPage, thumbnailScheduler);
        // isCurrentPage is evaluated now, so a later change to currentPage does not affect a
        // render already in flight.
        final ThumbnailMapper thumbnailMapper = new ThumbnailMapper(strokePaint, selectionPaint, fillPaint, isCurrentPage(pageIndex), workBitmap, borderStrokeRatio, shadowStrokeRatio,
            cornerRadiusRatio, pageIndex, document, isDualPage, isRightToLeft, isRightEdge);
        ObjectHelper.requireNonNull(thumbnailMapper, "mapper is null");
        final SingleMap<Bitmap, Bitmap> thumbnail = new SingleMap<>(renderedOnThumbnailScheduler, thumbnailMapper);
        final ThumbnailFade.FadeInMapper fadeInMapper = new ThumbnailFade.FadeInMapper(imageView.getResources(), true, startTimestamp, previousDrawable);
        ObjectHelper.requireNonNull(fadeInMapper, "mapper is null");
        final SingleMap<Bitmap, Drawable> fadedThumbnail = new SingleMap<>(thumbnail, fadeInMapper);
        final Scheduler mainThread = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(mainThread, "scheduler is null");
        // Render errors are only logged; the cell keeps the drawable set during bind.
        return new SingleObserveOn<>(fadedThumbnail, mainThread)
            .subscribe(new ThumbnailSuccessConsumer(this, imageViewReference, pageIndex),
                throwable -> PdfLog.e("PSPDFKit.ThumbnailGrid", throwable, "Failed to render thumbnail image!"));
    }

    /**
     * Turns a rendered page bitmap into the final thumbnail by drawing it onto outputBitmap with
     * an outline and, for the current page, a rounded selection border. In dual-page mode it may
     * crop one side. The adapter passes its selectionPaint as this class's fillPaint and its fill
     * paint as bitmapPaint.
     */
    static final class ThumbnailMapper implements Function<Bitmap, Bitmap> {

        private final Paint strokePaint;
        private final Paint fillPaint;
        private final Paint bitmapPaint;
        private final boolean isCurrent;
        private final Bitmap outputBitmap;
        private final float borderStrokeRatio;
        private final float shadowStrokeRatio;
        private final float cornerRadiusRatio;
        private final int pageIndex;
        private final PageDocument document;
        private final boolean isDualPage;
        private final boolean isRightToLeft;
        private final boolean isRightEdge;

        ThumbnailMapper(final Paint strokePaint,
                        final Paint fillPaint,
                        final Paint bitmapPaint,
                        final boolean isCurrent,
                        final Bitmap outputBitmap,
                        final float borderStrokeRatio,
                        final float shadowStrokeRatio,
                        final float cornerRadiusRatio,
                        final int pageIndex,
                        final PageDocument document,
                        final boolean isDualPage,
                        final boolean isRightToLeft,
                        final boolean isRightEdge) {
            this.strokePaint = strokePaint;
            this.fillPaint = fillPaint;
            this.bitmapPaint = bitmapPaint;
            this.isCurrent = isCurrent;
            this.outputBitmap = outputBitmap;
            this.borderStrokeRatio = borderStrokeRatio;
            this.shadowStrokeRatio = shadowStrokeRatio;
            this.cornerRadiusRatio = cornerRadiusRatio;
            this.pageIndex = pageIndex;
            this.document = document;
            this.isDualPage = isDualPage;
            this.isRightToLeft = isRightToLeft;
            this.isRightEdge = isRightEdge;
        }

        @Override
        public Bitmap apply(final Bitmap thumbnailBitmap) throws Exception {

            final int bitmapWidth = thumbnailBitmap.getWidth();
            final int bitmapHeight = thumbnailBitmap.getHeight();

            // The stroke and corner ratios are per unit of area, so multiplying by the bitmap's
            // area turns them back into pixels. Example: ratio 0.0004 on a 115 x 150 bitmap
            // (17250) gives a 6 px border (6.9 truncated) and a 3 px half border.
            final float rawPixelScale = (float) bitmapWidth * bitmapHeight;
            final float sizeBorderStroke = borderStrokeRatio * rawPixelScale;
            final int borderStroke = (int) (sizeBorderStroke);
            final int halfBorderStroke = (int) (borderStroke * 0.5);

            final int shadowStroke = (int) (shadowStrokeRatio * rawPixelScale);
            final int cornerRadius = (int) (cornerRadiusRatio * rawPixelScale);

            final Canvas canvas = new Canvas(outputBitmap);

            final Rect src = new Rect(0, 0, thumbnailBitmap.getWidth(), thumbnailBitmap.getHeight());
            final RectF srcF = new RectF(src);
            // The page is inset by halfBorderStroke on every side, so with a half border of 3 on
            // 115 x 150 it is drawn into (3, 3, 112, 147).
            final Rect dst = new Rect(halfBorderStroke,
                halfBorderStroke,
                thumbnailBitmap.getWidth() - halfBorderStroke,
                thumbnailBitmap.getHeight() - halfBorderStroke);
            final RectF dstF = new RectF(dst);

            // If this is the selected page, draw a round rect under the bitmap.
            if (isCurrent) {
                // Drawn first so the page bitmap covers it, leaving only its rounded edge visible.
                canvas.drawRoundRect(srcF, cornerRadius, cornerRadius, bitmapPaint);
            }

            // Draw thumbnail.
            canvas.drawBitmap(thumbnailBitmap, src, dst, bitmapPaint);

            // Draw page outline.
            final Paint shadowStrokePaint = new Paint(strokePaint);
            // A copy, so the shared strokePaint keeps its own width.
            shadowStrokePaint.setStrokeWidth(shadowStroke);
            canvas.drawRect(dstF, shadowStrokePaint);

            // Draw rounded selection border (if selected)
            if (isCurrent) {
                // Copies the adapter's selectionPaint, so the shared paint's width is not changed.
                final Paint selectionStrokePaint = new Paint(fillPaint);

                selectionStrokePaint.setStrokeWidth(borderStroke);
                canvas.drawRoundRect(srcF, cornerRadius, cornerRadius, selectionStrokePaint);
            }

            // If its dual page, only return the correct half of the thumbnail.
            if (isDualPage && (document == null || !com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, document.getPageCount()))) {
                // Half a border width is cut from one side: a true result keeps x 0..width-half, a
                // false result starts at x=half. Example: a 115 px bitmap with half border 3
                // becomes 112 px wide either way.
                if (com.pspdfkit.internal.ge.a(pageIndex, isRightToLeft, isRightEdge)) {
                    return Bitmap.createBitmap(outputBitmap, 0, 0,
                        outputBitmap.getWidth() - halfBorderStroke, outputBitmap.getHeight());
                } else {
                    return Bitmap.createBitmap(outputBitmap, halfBorderStroke, 0,
                        outputBitmap.getWidth() - halfBorderStroke, outputBitmap.getHeight());
                }
            } else {
                // Returns the shared work bitmap itself, not a copy.
                return outputBitmap;
            }
        }
    }
}
