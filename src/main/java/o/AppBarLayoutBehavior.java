/*
 * Shows an animated camera-focus marker as a square RelativeLayout centred on a given point. The
 * constructor sizes the square from the display's shorter side and positions it.
 * onAttachedToWindow then adds a frame image and a target image and starts their rotate-and-scale
 * animations. As an auto-focus callback, onAutoFocus tints the frame by the focus result and posts
 * a FocusResultRunnable. The focusing and focusPending flags, shared with FocusAnimationListener,
 * hold that runnable back until the frame animation has ended.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.prirero.android.R;

import java.util.Random;

public class AppBarLayoutBehavior extends RelativeLayout implements Camera.AutoFocusCallback {

    /**
     * Created in onAttachedToWindow; onAutoFocus tints cameraFrame, so it expects the view to have
     * been attached first.
     */
    private JsonValueFormatVisitorBase cameraFrame;
    private JsonValueFormatVisitorBase cameraTarget;
    ViewGroup parentGroup;
    final private Point center;
    private int size;
    private Interpolator interpolator;

    private int duration;
    /**
     * Set by FocusAnimationListener while the frame animation runs; onAutoFocus reads it to decide
     * whether to post now or defer.
     */
    boolean focusing;
    /**
     * Marks an auto-focus result that arrived during the animation; FocusAnimationListener posts
     * it when the animation ends and then clears it.
     */
    boolean focusPending;
    private Random random = new Random();

    public static final class Builder {
        public final Context context;
        final Point center;
        int duration;

        public Builder(Context ctx, Point p) {
            this.context = ctx;
            this.center = p;
        }
    }

    /**
     * The byte argument is ignored, and all setup happens in the private constructor.
     */
    public AppBarLayoutBehavior(Context ctx, Builder builder, byte unused) {
        this(ctx, builder);
    }

    private AppBarLayoutBehavior(Context ctx, Builder builder) {

        super(ctx);

        center = builder.center;

        duration = builder.duration;

        // size has no initializer and is not set before this point, so this branch always runs and
        // the size always comes from the display.
        if (size == 0) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int display_width = size.x;
            int display_height = size.y;

            int baseSize = display_width<display_height?display_width:display_height;

            DisplayHelper helper = DisplayHelper.INSTANCE;

            // The square's side is 33.3% of the shorter display side, truncated: a 1080 x 1920
            // display gives 1080 * 33.3 / 100 = 359.64, so 359 px.
            this.size = (int)(baseSize * 33.3f / 100);
        }
        RelativeLayout.LayoutParams size = new RelativeLayout.LayoutParams(this.size, this.size);
        setLayoutParams(size);

        // The view is measured first so the measured size can offset x and y and put its centre on
        // center. For a measured width of 360 and a center.x of 500, x becomes 500 - 180 = 320.
        measure(0, 0);

        setX(center.x - getMeasuredWidth() / 2);
        setY(center.y - getMeasuredHeight() / 2);

        setAlpha(1.0f);

        // interpolator is never assigned before here, so every instance gets an overshoot
        // interpolator with tension 3, which carries the animations past their end values before
        // they settle.
        if (interpolator == null) {
            interpolator = new OvershootInterpolator(3.0f);
        }

        // A builder duration of 0, the int default when it is never set, becomes 800 ms.
        if (duration == 0) {
            duration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Turn off clipping on the parent view and on this one
        parentGroup = (ViewGroup)getParent();
        // Clipping is off because the frame starts rotated by up to 45 degrees at full size, so
        // its corners reach outside this view's bounds and would otherwise be cut.
        if (parentGroup != null) {
            parentGroup.setClipChildren(false);
            parentGroup.setClipToPadding(false);
        }
        setClipChildren(false);
        setClipToPadding(false);

        // Draw the camera frame image
        cameraFrame = new JsonValueFormatVisitorBase(getContext());
        LayoutParams cameraFrameLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cameraFrameLayoutParams.addRule(CENTER_IN_PARENT);
        cameraFrame.setLayoutParams(cameraFrameLayoutParams);
        cameraFrame.setImageResource(R.drawable.vector_camera_frame);
        cameraFrame.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(cameraFrame);

        // Draw the camera target image
        cameraTarget = new JsonValueFormatVisitorBase(getContext());
        // The target reuses the frame's LayoutParams object, so both fill this view, centred, and
        // any later change to those params affects both.
        cameraFrameLayoutParams.addRule(CENTER_IN_PARENT);
        cameraTarget.setLayoutParams(cameraFrameLayoutParams);
        cameraTarget.setImageResource(R.drawable.vector_camera_target);
        cameraTarget.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        addView(cameraTarget);

        // The sign of the start angle is random, so the frame swings in from either side; it
        // always ends at 0 degrees.
        float degrees = 0.0f;
        if (random.nextBoolean()) {
            degrees = -45.0f;
        } else {
            degrees = 45.0f;
        }

        Animation rotAnim = new RotateAnimation(
                degrees, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotAnim.setInterpolator(interpolator);
        rotAnim.setDuration(duration);

        Animation scaleAnim = new ScaleAnimation(
                1, 0.7f, 1, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnim.setDuration(duration);
        scaleAnim.setInterpolator(interpolator);

        // With false, each child animation keeps its own interpolator, and fill-after holds the
        // end state of 0.7 scale and no rotation. Only this set carries the listener that drives
        // the focusing flag.
        final AnimationSet cameraFrameAnimationSet = new AnimationSet(false);
        cameraFrameAnimationSet.addAnimation(rotAnim);
        cameraFrameAnimationSet.addAnimation(scaleAnim);
        cameraFrameAnimationSet.setFillEnabled(true);
        cameraFrameAnimationSet.setFillAfter(true);
        cameraFrameAnimationSet.setAnimationListener(new FocusAnimationListener(this));
        cameraFrame.startAnimation(cameraFrameAnimationSet);

        if (random.nextBoolean()) {
            degrees = -15.0f;
        } else {
            degrees = 15.0f;
        }

        rotAnim = new RotateAnimation(
                degrees, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotAnim.setInterpolator(interpolator);
        rotAnim.setDuration(duration);

        // The target grows from 15% to 35% of its size while turning from 15 degrees either way to
        // 0; unlike the frame's scale animation, this one has no interpolator set.
        scaleAnim = new ScaleAnimation(
                0.15f, 0.35f, 0.15f, 0.35f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnim.setDuration(duration);

        Animation alphaAnimation = new AlphaAnimation(
                0.0f,
                1.0f
        );
        // The fade-in lasts a third of the duration, by int division: 800 ms gives 266 ms.
        alphaAnimation.setDuration((int)(duration / 3));

        final AnimationSet cameraTargetAnimationSet = new AnimationSet(false);
        cameraTargetAnimationSet.addAnimation(alphaAnimation);
        cameraTargetAnimationSet.addAnimation(rotAnim);
        cameraTargetAnimationSet.addAnimation(scaleAnim);
        cameraTargetAnimationSet.setFillAfter(true);
        cameraTargetAnimationSet.setFillEnabled(true);
        cameraTarget.startAnimation(cameraTargetAnimationSet);
    }

    @Deprecated
    @Override
    public void onAutoFocus(boolean result, Camera camera) {
        // The frame colour depends only on result, with one colour for success and another for
        // failure.
        cameraFrame.setColorFilter(Color.parseColor(result ? "#00E50B" : "#FF7200"), PorterDuff.Mode.SRC_ATOP);

        // While the frame animation runs, the result is deferred through focusPending, and
        // FocusAnimationListener posts it 100 ms after the animation ends; otherwise it is posted
        // after 250 ms.
        if (!focusing) {
            postDelayed(new FocusResultRunnable(this), 250);
        } else {
            focusPending = true;
        }
    }
}
