package app

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints the drawable in place with [color]. */
fun Drawable.tintDrawable(color: Int): Drawable = apply { DrawableCompat.setTint(mutate(), color) }
