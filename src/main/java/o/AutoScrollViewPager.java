/*
 * Pages a ViewPager forward or backward on a timer. startAutoScroll posts message 0 to a
 * ScrollHandler after mInterval milliseconds, and each handled message moves one page and posts
 * the next one, so the loop runs until stopAutoScroll removes the pending message or detaching
 * clears the queue. onTouchEvent pauses that loop while a finger is down. Through the border mode
 * it also decides whether the parent may intercept swipes at the first and last page. initScroller
 * swaps the pager's internal scroller, by reflection, for a DurationScroller whose scrollFactor
 * setScrollDurationFactor sets.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    private Handler handler;
    /**
     * 0 steps backward; any other value, such as the default 1, steps forward.
     */
    int mAutoScrollDirection;
    private boolean mAutoScrolling;
    boolean mBorderAnimation;
    private float mCurrentX;
    boolean mCycle;
    private float mDownX;
    private long mInterval;
    /**
     * Stays null when the reflection in initScroller throws.
     */
    private DurationScroller mScroller;
    private boolean mStopScrollWhenTouch;
    /**
     * Border mode: 1 jumps to the opposite end on a border swipe, 2 lets the parent take that
     * swipe, and any other value keeps the parent from intercepting at all.
     */
    private int mSwipeScrollable;
    /**
     * True only when a touch paused running auto-scroll, so lifting the finger restarts scrolling
     * in just that case.
     */
    private boolean mTouchedWhileScrolling;

    public AutoScrollViewPager(Context context) {
        super(context);
        this.mCycle = true;
        this.mStopScrollWhenTouch = true;
        this.mSwipeScrollable = 0;
        this.mBorderAnimation = true;
        this.mTouchedWhileScrolling = false;
        this.mInterval = 1500L;
        this.mAutoScrollDirection = 1;
        this.mAutoScrolling = false;
        this.mCurrentX = 0.0f;
        this.mDownX = 0.0f;
        this.mScroller = null;
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // view.
        this.handler = new ScrollHandler();
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mCycle = true;
        this.mStopScrollWhenTouch = true;
        this.mSwipeScrollable = 0;
        this.mBorderAnimation = true;
        this.mTouchedWhileScrolling = false;
        this.mInterval = 1500L;
        this.mAutoScrollDirection = 1;
        this.mAutoScrolling = false;
        this.mCurrentX = 0.0f;
        this.mDownX = 0.0f;
        this.mScroller = null;
        this.handler = new ScrollHandler();
        initScroller();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            // Clearing every pending message ends the tick loop, while mAutoScrolling keeps its
            // value.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    final class ScrollHandler extends Handler {
        private AutoScrollViewPager outer;

        private ScrollHandler() {
            super();
            this.outer = AutoScrollViewPager.this;
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                AutoScrollViewPager autoScrollViewPager = this.outer;
                PagerAdapter adapter = autoScrollViewPager.getAdapter();
                int currentItem = autoScrollViewPager.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    // With zero or one page nothing moves, but the tick is still rescheduled
                    // below.
                    if (count > 1) {
                        int i;
                        if (autoScrollViewPager.mAutoScrollDirection == 0) {
                            i = currentItem - 1;
                        } else {
                            i = currentItem + 1;
                        }
                        // Example: with 5 pages, moving forward from page 4 gives i = 5 == count.
                        // With mCycle it jumps to page 0, animated per mBorderAnimation; without
                        // mCycle it stays on page 4 and keeps ticking.
                        if (i < 0) {
                            if (autoScrollViewPager.mCycle) {
                                autoScrollViewPager.setCurrentItem(count - 1, autoScrollViewPager.mBorderAnimation);
                            }
                        } else if (i == count) {
                            if (autoScrollViewPager.mCycle) {
                                autoScrollViewPager.setCurrentItem(0, autoScrollViewPager.mBorderAnimation);
                            }
                        } else {
                            autoScrollViewPager.setCurrentItem(i, true);
                        }
                    }
                }
                AutoScrollViewPager autoScrollViewPager2 = this.outer;
                long j = this.outer.mInterval;
                // Removing first keeps at most one tick pending.
                autoScrollViewPager2.handler.removeMessages(0);
                autoScrollViewPager2.handler.sendEmptyMessageDelayed(0, j);
            }
        }
    }

    public final void startAutoScroll() {
        this.mAutoScrolling = true;
        long j = this.mInterval;
        // The first move comes a full interval after the call, and removing first stops repeated
        // calls from stacking ticks.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, j);
    }

    public final void stopAutoScroll() {
        this.mAutoScrolling = false;
        this.handler.removeMessages(0);
    }

    public void setScrollDurationFactor(double d) {
        // Works only if initScroller succeeded in creating mScroller.
        this.mScroller.scrollFactor = d;
    }

    private void initScroller() {
        try {
            // The private scroller field and the static interpolator of ViewPager are looked up by
            // name. Any failure goes to ErrorReporter, and the stock scroller stays in place.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            this.mScroller = new DurationScroller(getContext(), (Interpolator) declaredField2.get(null));
            declaredField.set(this, this.mScroller);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.mStopScrollWhenTouch) {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP. A pager stopped by a stopAutoScroll call
            // is not restarted by a touch.
            if (motionEvent.getAction() == 0 && this.mAutoScrolling) {
                this.mTouchedWhileScrolling = true;
                stopAutoScroll();
            } else if (motionEvent.getAction() == 1 && this.mTouchedWhileScrolling) {
                this.mTouchedWhileScrolling = false;
                startAutoScroll();
            }
        }
        if (this.mSwipeScrollable == 2 || this.mSwipeScrollable == 1) {
            this.mCurrentX = motionEvent.getX();
            if (motionEvent.getAction() == 0) {
                this.mDownX = this.mCurrentX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // The border case is a swipe toward a page that does not exist: no leftward travel on
            // page 0, or no rightward travel on the last page, and this includes the down event
            // itself. Example: on page 0 with down at x 100 and current x 150, the first clause
            // fails.
            if ((currentItem != 0 || this.mDownX > this.mCurrentX) && (currentItem != count - 1 || this.mDownX < this.mCurrentX)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (this.mSwipeScrollable == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                if (count > 1) {
                    // Mirrors the position: with 5 pages, page 0 goes to 4 and page 4 goes to 0. A
                    // single page skips this.
                    setCurrentItem((count - currentItem) - 1, this.mBorderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.onTouchEvent(motionEvent);
        }
        // In modes other than 1 and 2, the parent is never allowed to intercept.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(motionEvent);
    }

    public void setInterval(long j) {
        this.mInterval = j;
    }

    public void setDirection(int i) {
        this.mAutoScrollDirection = i;
    }

    public void setCycle(boolean z) {
        this.mCycle = z;
    }

    public void setStopScrollWhenTouch(boolean z) {
        this.mStopScrollWhenTouch = z;
    }

    public void setSlideBorderMode(int i) {
        this.mSwipeScrollable = i;
    }

    public void setBorderAnimation(boolean z) {
        this.mBorderAnimation = z;
    }
}
