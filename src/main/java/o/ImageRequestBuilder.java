/*
 * Builds image load requests from a model, listeners, transition options and optional thumbnail
 * and error builders. load and loadFromUri store the model, and intoImageView picks a scale
 * transformation and a Bitmap or Drawable target before calling into. into asks buildRequest for a
 * request tree and either restarts an equivalent request already on the target or registers and
 * starts the new one. buildRequest recurses into the thumbnail and error builders, wraps them in
 * coordinators, and gets each leaf from obtainRequest. Mutators work on a copy from copyBuilder
 * whenever auto-clone is enabled, so the receiving builder is left as it was.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.SingleRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public class ImageRequestBuilder<TranscodeType> extends BaseRequestOptions implements Cloneable {
    /**
     * When set, buildRequest makes an ErrorRequestCoordinator the outermost node and puts this
     * builder's request in its error slot.
     */
    private ImageRequestBuilder<TranscodeType> errorBuilder;
    /**
     * Set only by loadInternal; into throws IllegalArgumentException while it is false, and a null
     * model still counts as set.
     */
    private boolean isModelSet;
    /**
     * True only while this builder's thumbnail branch is being built, so a builder that is reached
     * again as its own thumbnail makes buildRequest throw IllegalStateException instead of
     * recursing forever.
     */
    private boolean isThumbnailBuilding;
    private Float sizeMultiplier;
    /**
     * Created on first add, so null means no listeners; copyBuilder gives each copy its own list.
     */
    private List<RequestListener<TranscodeType>> requestListeners;
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private final RequestManager requestManager;
    private final Glide glide;
    private Object model;
    private TransitionOptions<?, ? super TranscodeType> transitionOptions;
    private ImageRequestBuilder<TranscodeType> thumbnailBuilder;
    private final GlideContext glideContext;
    /**
     * When this builder is used as a thumbnail and the flag is true, the parent's transition
     * options are used in place of its own; the constructor starts it as true.
     */
    private boolean inheritTransitionOptions;

    static {
        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true);
    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        return this.applyOptions(baseRequestOptions);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copyBuilder();
    }

    @Override
    public BaseRequestOptions copy() {
        return this.copyBuilder();
    }

    /**
     * Defaults come from the RequestManager: transition options for the transcode class, its
     * default listeners, and last its default request options as the base state.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.inheritTransitionOptions = true;
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        this.transitionOptions = requestManager.getDefaultTransitionOptions(transcodeClass);
        this.glideContext = glide.glideContext;
        Iterator<RequestListener<Object>> iterator = requestManager.defaultRequestListeners.iterator();
        while (iterator.hasNext()) {
            this.addListener((RequestListener<TranscodeType>) iterator.next());
        }
        this.applyOptions(requestManager.getDefaultRequestOptions());
    }

    /**
     * Rejects null before handing the options to the base class to merge into this builder.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> baseRequestOptions) {
        if (baseRequestOptions == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return (ImageRequestBuilder)super.apply((BaseRequestOptions)baseRequestOptions);
    }

    /**
     * Drops every earlier listener so the given one is the only one; a null argument leaves the
     * list empty.
     */
    public ImageRequestBuilder<TranscodeType> clearAndAddListener(RequestListener<TranscodeType> requestListener2) {
        if (this.isAutoCloneEnabled()) {
            return this.copyBuilder().clearAndAddListener(requestListener2);
        }
        this.requestListeners = null;
        return this.addListener(requestListener2);
    }

    /**
     * A null listener is ignored, but the builder or its copy is still returned.
     */
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener2) {
        if (this.isAutoCloneEnabled()) {
            return this.copyBuilder().addListener(requestListener2);
        }
        if (requestListener2 != null) {
            if (this.requestListeners == null) {
                this.requestListeners = new ArrayList<RequestListener<TranscodeType>>();
            }
            this.requestListeners.add(requestListener2);
        }
        return (ImageRequestBuilder)this.selfOrThrowIfLocked();
    }

    public ImageRequestBuilder<TranscodeType> error(ImageRequestBuilder<TranscodeType> errorBuilder) {
        if (this.isAutoCloneEnabled()) {
            return this.copyBuilder().error(errorBuilder);
        }
        this.errorBuilder = errorBuilder;
        return (ImageRequestBuilder)this.selfOrThrowIfLocked();
    }

    public ImageRequestBuilder<TranscodeType> load(Object object) {
        return this.loadInternal(object);
    }

    /**
     * Keeps copying until it reaches a builder that reports auto-clone disabled, then stores the
     * model there, so the caller must use the returned builder.
     */
    private ImageRequestBuilder<TranscodeType> loadInternal(Object object) {
        ImageRequestBuilder builder = this;
        while (builder.isAutoCloneEnabled()) {
            builder = builder.copyBuilder();
        }
        builder.model = object;
        builder.isModelSet = true;
        return (ImageRequestBuilder)builder.selfOrThrowIfLocked();
    }

    public ImageRequestBuilder<TranscodeType> load(String string2) {
        return this.loadInternal(string2);
    }

    public ImageRequestBuilder<TranscodeType> loadFromUri(Uri uri) {
        return this.loadInternal(uri);
    }

    /**
     * The base copy is followed by fresh copies of the transition options, the listener list and,
     * recursively, the thumbnail and error builders, so changing the copy's listeners or
     * sub-builders leaves the original unchanged.
     */
    public ImageRequestBuilder<TranscodeType> copyBuilder() {
        ImageRequestBuilder builder = (ImageRequestBuilder)super.copy();
        builder.transitionOptions = builder.transitionOptions.copy();
        if (builder.requestListeners != null) {
            builder.requestListeners = new ArrayList<RequestListener<TranscodeType>>(builder.requestListeners);
        }
        if (builder.thumbnailBuilder != null) {
            builder.thumbnailBuilder = builder.thumbnailBuilder.copyBuilder();
        }
        if (builder.errorBuilder != null) {
            builder.errorBuilder = builder.errorBuilder.copyBuilder();
        }
        return builder;
    }

    public final <Y1 extends Target<TranscodeType>> Y1 into(Y1 y1, RequestListener<TranscodeType> requestListener2, BaseRequestOptions<?> baseRequestOptions, Executor executor) {
        Request request;
        if (y1 == null) {
            throw new NullPointerException("Argument must not be null");
        }
        if (!this.isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // A new Object is passed down as the shared argument to every coordinator and leaf in the
        // tree; the size comes from the override width and height of the given options.
        Request request2 = this.buildRequest(new Object(), y1, requestListener2, null, this.transitionOptions, baseRequestOptions.getPriority(), baseRequestOptions.getOverrideWidth(), baseRequestOptions.getOverrideHeight(), baseRequestOptions, executor);
        Request request3 = y1.getRequest();
        // An equivalent previous request is reused instead of starting a new one
        if (request2.isEquivalentTo(request3) && (baseRequestOptions.isCacheable || !request3.isComplete())) {
            if (request3 == null) {
                throw new NullPointerException("Argument must not be null");
            }
            request = (Request) request3;
            // A running previous request is left alone and a stopped one is restarted; in both
            // cases the newly built request is discarded.
            if (request.isRunning()) return y1;
            request.begin();
            return y1;
        }
        // Whatever the target held before is cleared first, and only then is the new request
        // attached to it.
        this.requestManager.clear(y1);
        y1.setRequest(request2);
        RequestManager requestManager = this.requestManager;
        // Target and request are registered under the manager's lock; a paused tracker clears the
        // request and queues it in pendingRequests instead of starting it.
        synchronized (requestManager) {
            requestManager.targetTracker.targets.add(y1);
            RequestTracker requestTracker = requestManager.requestTracker;
            requestTracker.requests.add(request2);
            if (!requestTracker.isPaused) {
                request2.begin();
                return y1;
            }
            request2.clear();
            requestTracker.pendingRequests.add(request2);
            return y1;
        }
    }

    /**
     * Must run on the main thread. The chosen transformation is applied to a copy, so this
     * builder's own options stay unchanged; for example CENTER_CROP gives optionalCenterCrop.
     */
    public final ViewTarget<ImageView, TranscodeType> intoImageView(ImageView imageView) {
        BaseRequestOptions baseRequestOptions;
        Util.assertMainThread();
        if (imageView == null) {
            throw new NullPointerException("Argument must not be null");
        }
        baseRequestOptions = this;
        // A scale type only counts when no transformation is set yet and transformations are
        // allowed; types without a case, such as CENTER or MATRIX, add none.
        if (!this.isTransformationSet() && this.isTransformationAllowed()) {
            if (imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP: {
                        baseRequestOptions = this.copy().optionalCenterCrop();
                        break;
                    }
                    case CENTER_INSIDE: {
                        baseRequestOptions = this.copy().optionalCenterInside();
                        break;
                    }
                    case FIT_CENTER: 
                    case FIT_START: 
                    case FIT_END: {
                        baseRequestOptions = this.copy().optionalFitCenter();
                        break;
                    }
                    // FIT_XY maps to center-inside, the same as CENTER_INSIDE.
                    case FIT_XY: {
                        baseRequestOptions = this.copy().optionalCenterInside();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        GlideContext glideContext2 = this.glideContext;
        Class<TranscodeType> class_ = this.transcodeClass;
        ImageViewTargetFactory imageViewTargetFactory = glideContext2.imageViewTargetFactory;
        ImageViewTarget<TranscodeType> target;
        // Bitmap must match exactly, while any Drawable subclass gets a DrawableImageViewTarget;
        // every other transcode class throws IllegalArgumentException.
        if (Bitmap.class.equals(class_)) {
            target = (ImageViewTarget<TranscodeType>) new BitmapImageViewTarget(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(class_)) {
                throw new IllegalArgumentException(new StringBuilder("Unhandled class: ").append(class_).append(", try .as*(Class).transcode(ResourceTranscoder)").toString());
            }
            target = (ImageViewTarget<TranscodeType>) new DrawableImageViewTarget(imageView);
        }
        // No extra listener is passed, and the main-thread executor is handed down to each leaf
        // request.
        return this.into(target, null, baseRequestOptions, Executors.mainThreadExecutor());
    }

    /**
     * n and n2 are the parent's override width and height. The result is an error coordinator
     * holding the main branch when an error builder exists; the main branch is a thumbnail
     * coordinator holding full and thumb requests, or else a single request.
     */
    private Request buildRequest(Object object, Target<TranscodeType> target, RequestListener<TranscodeType> requestListener2, RequestCoordinator requestCoordinator, TransitionOptions<?, ? super TranscodeType> transitionOptions, Priority priority, int n, int n2, BaseRequestOptions<?> baseRequestOptions, Executor executor) {
        Request mainRequest;
        ErrorRequestCoordinator errorRequestCoordinator;
        if (this.errorBuilder != null) {
            // The error coordinator becomes the parent coordinator passed to the main branch.
            errorRequestCoordinator = new ErrorRequestCoordinator(object, requestCoordinator);
            requestCoordinator = errorRequestCoordinator;
        } else {
            errorRequestCoordinator = null;
        }
        if (this.thumbnailBuilder != null) {
            if (this.isThumbnailBuilding) {
                throw new IllegalStateException("You cannot use a request as both the main request and a thumbnail, consider using clone() on the request(s) passed to thumbnail()");
            }
            TransitionOptions<?, ? super TranscodeType> transitionOptions2 = this.thumbnailBuilder.inheritTransitionOptions ? transitionOptions : this.thumbnailBuilder.transitionOptions;
            Priority priority3;
            if (this.thumbnailBuilder.isPrioritySet()) {
                priority3 = this.thumbnailBuilder.getPriority();
            } else {
                // The thumbnail loads one step ahead of the main request
                switch (priority) {
                    case LOW: {
                        priority3 = Priority.NORMAL;
                        break;
                    }
                    case NORMAL: {
                        priority3 = Priority.HIGH;
                        break;
                    }
                    case HIGH: 
                    case IMMEDIATE: {
                        priority3 = Priority.IMMEDIATE;
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException(new StringBuilder("unknown priority: ").append(this.getPriority()).toString());
                    }
                }
            }
            // The thumbnail keeps its own override unless the parent size is valid and the
            // thumbnail has none, in which case it takes the options' size; for example, with a
            // parent size of 200x100 and no thumbnail override, the thumbnail also gets 200x100.
            int n3 = this.thumbnailBuilder.getOverrideWidth();
            int n4 = this.thumbnailBuilder.getOverrideHeight();
            int n5 = n3;
            int n6 = n4;
            if (Util.isValidDimensions(n, n2)) {
                n5 = n3;
                n6 = n4;
                if (!this.thumbnailBuilder.isValidOverride()) {
                    n5 = baseRequestOptions.getOverrideWidth();
                    n6 = baseRequestOptions.getOverrideHeight();
                }
            }
            ThumbnailRequestCoordinator thumbnailCoordinator = new ThumbnailRequestCoordinator(object, requestCoordinator);
            // The full-size request uses this builder's model and listeners under the thumbnail
            // coordinator.
            Request request = this.obtainRequest(object, target, requestListener2, baseRequestOptions, thumbnailCoordinator, transitionOptions, priority, n, n2, executor);
            // The flag stays set only around the recursive call, so a sibling build later sees it
            // cleared.
            this.isThumbnailBuilding = true;
            ImageRequestBuilder<TranscodeType> thumbnail = this.thumbnailBuilder;
            Request request2 = thumbnail.buildRequest(object, target, requestListener2, thumbnailCoordinator, transitionOptions2, priority3, n5, n6, thumbnail, executor);
            this.isThumbnailBuilding = false;
            // The coordinator's children are assigned only after both requests exist.
            thumbnailCoordinator.full = request;
            thumbnailCoordinator.thumb = request2;
            mainRequest = thumbnailCoordinator;
        } else {
            mainRequest = this.obtainRequest(object, target, requestListener2, baseRequestOptions, requestCoordinator, transitionOptions, priority, n, n2, executor);
        }
        if (errorRequestCoordinator == null) {
            return mainRequest;
        }
        // Same size rule as the thumbnail: the error builder's own override is kept unless the
        // parent size is valid and it has none.
        int n7 = this.errorBuilder.getOverrideWidth();
        int n8 = this.errorBuilder.getOverrideHeight();
        int n9 = n7;
        int n10 = n8;
        if (Util.isValidDimensions(n, n2)) {
            n9 = n7;
            n10 = n8;
            if (!this.errorBuilder.isValidOverride()) {
                n9 = baseRequestOptions.getOverrideWidth();
                n10 = baseRequestOptions.getOverrideHeight();
            }
        }
        ImageRequestBuilder<TranscodeType> error = this.errorBuilder;
        // The error branch uses its own transition options and priority rather than the parent's.
        Request request = error.buildRequest(object, target, requestListener2, errorRequestCoordinator, error.transitionOptions, error.getPriority(), n9, n10, this.errorBuilder, executor);
        errorRequestCoordinator.primary = mainRequest;
        errorRequestCoordinator.error = request;
        return errorRequestCoordinator;
    }

    /**
     * Each leaf gets this builder's model, transcode class and listener list, plus the per-call
     * listener, the coordinator as its parent, the engine from the Glide context and the
     * transition factory.
     */
    private Request obtainRequest(Object object, Target<TranscodeType> target, RequestListener<TranscodeType> requestListener2, BaseRequestOptions<?> baseRequestOptions, RequestCoordinator requestCoordinator, TransitionOptions<?, ? super TranscodeType> transitionOptions, Priority priority, int n, int n2, Executor executor) {
        Context context2 = this.context;
        GlideContext glideContext2 = this.glideContext;
        return SingleRequest.obtain(context2, glideContext2, object, this.model, this.transcodeClass, baseRequestOptions, n, n2, priority, target, requestListener2, this.requestListeners, requestCoordinator, glideContext2.engine, transitionOptions.transitionFactory, executor);
    }
}
