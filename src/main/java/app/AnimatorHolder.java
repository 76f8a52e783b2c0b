/*
 * Mutable holder for one Animator reference, null until a caller assigns it.
 */
package app;

import android.animation.Animator;

public final class AnimatorHolder {
    Animator animator;
}
