/*
 * Wraps the Android BoringLayout constructor that takes a fallback line spacing flag. It hands
 * every argument through unchanged and returns the new single-line layout, so callers need only
 * one static entry point.
 */
package o;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;

class BoringLayoutFactory
{
	public static BoringLayout createBoringLayout (CharSequence text,
												   android.text.TextPaint paint, int wid,
												   Layout.Alignment align, float spacingMult,
												   float spacingAdd,
												   BoringLayout.Metrics metrics,
												   boolean includePad, TextUtils.TruncateAt ellipsize,
												   int ellipsedWidth, boolean useFallbackLineSpacing) {
		return new BoringLayout(text, paint, wid, align, spacingMult, spacingAdd,
				metrics, includePad, ellipsize, ellipsedWidth, useFallbackLineSpacing);
	}

}
