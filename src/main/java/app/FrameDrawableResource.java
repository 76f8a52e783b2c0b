/*
 * Glide resource wrapper for an AnimatedFrameDrawable. It reports its memory size from the
 * drawable's frame loader and, on recycle, tears down that loader's frames, callbacks and decoder.
 * initialize prepares the first frame for drawing, so it relies on firstFrame being present.
 */
package app;

public final class FrameDrawableResource extends DrawableResource<AnimatedFrameDrawable> {
    public FrameDrawableResource(AnimatedFrameDrawable drawable) {
        super(drawable);
    }

    @Override
    public final Class<AnimatedFrameDrawable> getResourceClass() {
        return AnimatedFrameDrawable.class;
    }

    @Override
    public final int getSize() {
        // Size is the decoder's byte size plus the cached first frame's size. For example, a
        // 40,000-byte decoder plus a 10,000-byte first frame gives 50,000.
        FrameLoader frameLoader = ((AnimatedFrameDrawable) this.drawable).state.frameLoader;
        return frameLoader.decoder.getByteSize() + frameLoader.firstFrameSize;
    }

    @Override
    public final void recycle() {
        ((AnimatedFrameDrawable) this.drawable).stop();
        ((AnimatedFrameDrawable) this.drawable).recycled = true;
        // After stopping the drawable and marking it recycled, the shared loader is dismantled:
        // callbacks are dropped first, so no listener is told about frames that are about to be
        // cleared.
        FrameLoader frameLoader = ((AnimatedFrameDrawable) this.drawable).state.frameLoader;
        frameLoader.callbacks.clear();
        if (frameLoader.firstFrame != null) {
            // The first frame goes back to the bitmap pool for reuse rather than being cleared
            // through the requester like the other frames.
            frameLoader.bitmapPool.put(frameLoader.firstFrame);
            frameLoader.firstFrame = null;
        }
        frameLoader.running = false;
        if (frameLoader.currentFrame != null) {
            frameLoader.frameRequester.clear(frameLoader.currentFrame);
            frameLoader.currentFrame = null;
        }
        if (frameLoader.nextFrame != null) {
            frameLoader.frameRequester.clear(frameLoader.nextFrame);
            frameLoader.nextFrame = null;
        }
        if (frameLoader.pendingFrame != null) {
            frameLoader.frameRequester.clear(frameLoader.pendingFrame);
            frameLoader.pendingFrame = null;
        }
        // The decoder is cleared only after every frame that uses it has been released, and
        // cleared marks the loader as finished.
        frameLoader.decoder.clear();
        frameLoader.cleared = true;
    }

    @Override
    public final void initialize() {
        ((AnimatedFrameDrawable) this.drawable).state.frameLoader.firstFrame.prepareToDraw();
    }
}
