/*
 * Plays an entry animation on the holder's view. It first makes the view visible but collapsed,
 * fully transparent and shifted down by the container's height. It then animates scale, alpha and
 * translation back to normal over 250 ms.
 */
package o;

import android.view.View;

public final class ShowAnimationRunnable implements Runnable {
    private AnimatedViewHolder holder;

    @Override
    public void run() {

        AnimatedViewHolder holderLocal = this.holder;
        holderLocal.view.setVisibility(View.VISIBLE);
        holderLocal.view.setScaleY(0f);
        holderLocal.view.setScaleX(0.5F);
        holderLocal.view.setAlpha(0f);
        holderLocal.view.setTranslationY(holderLocal.container.getHeight());
        View view = holderLocal.view;
        // With the pivot at the bottom-right corner, the view grows upward and leftward from that
        // corner.
        view.setPivotY(view.getHeight());
        view = holderLocal.view;
        view.setPivotX(view.getWidth());
        holderLocal.view.animate().setDuration(250).scaleY(1.0f).scaleX(1f).alpha(1f).translationY(0f).withStartAction(null).withEndAction(null);
    }

    public ShowAnimationRunnable(AnimatedViewHolder viewHolder) {
        this.holder = viewHolder;

    }
}
