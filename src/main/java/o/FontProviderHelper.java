/*
 * Static entry points for loading fonts through a font provider, plus value types that carry the
 * results. getFont builds a Typeface from font entries that have already been resolved.
 * fetchFontFamily queries the provider for a FontFamilyResult. getFontFromProvider wraps the
 * caller's callback and handler in a dispatcher, then hands the request to a blocking or a
 * non-blocking worker. FontFamilyResult pairs a status code with its font entries, and FontInfo
 * describes one font by URI, weight, collection index, italic flag and flags.
 */
package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public class FontProviderHelper {
  public static Typeface getFont(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts) {
    return TypefaceFactory.buildTypeface(context, cancellationSignal, fonts, 0);
  }

  public static FontProviderHelper.FontFamilyResult fetchFontFamily(Context context, CancellationSignal cancellationSignal, FontRequest request) throws PackageManager.NameNotFoundException {
    return FontProviderQuery.getFontFamilyResult(context, request, cancellationSignal);
  }

  public static Typeface getFontFromProvider(Context context, FontRequest request, int style, boolean isBlocking, int timeout, Handler handler, FontProviderHelper.ResultCallback callback) {
    // Both paths share one dispatcher, so results reach the callback through the same object
    // whichever worker runs.
    TypefaceCallbackDispatcher dispatcher = new TypefaceCallbackDispatcher(callback, handler);
    // Only the blocking path receives timeout; the non-blocking call ignores it. The return value
    // comes straight from the chosen worker.
    return isBlocking ? FontRequestWorker.requestFontSync(context, request, dispatcher, style, timeout) : FontRequestWorker.requestFontAsync(context, request, style, dispatcher);
  }

  public static class FontFamilyResult {
    private final FontInfo[] fonts;
    private final int statusCode;

    public FontInfo[] getFonts() {
      return this.fonts;
    }

    public int getStatusCode() {
      return this.statusCode;
    }

    @Deprecated
    public FontFamilyResult(int statusCode, FontInfo[] fonts) {
      this.statusCode = statusCode;
      this.fonts = fonts;
    }


    /**
     * Package-internal factory that just delegates to the deprecated public constructor.
     */
    static FontProviderHelper.FontFamilyResult create(int statusCode, FontInfo[] fonts) {
      return new FontProviderHelper.FontFamilyResult(statusCode, fonts);
    }

  }

  public static class FontInfo {
    private final boolean italic;
    private final int ttcIndex;
    private final int flags;
    private final int weight;
    private final Uri uri;

    @Deprecated
    public FontInfo(Uri uri, int weight, int ttcIndex, boolean italic, int flags) {
      this.uri = uri;
      this.weight = weight;
      this.ttcIndex = ttcIndex;
      this.italic = italic;
      this.flags = flags;
    }

    /**
     * Package-internal factory that just delegates to the deprecated public constructor, with the
     * arguments in the same order.
     */
    static FontProviderHelper.FontInfo create(Uri uri, int weight, int ttcIndex, boolean italic, int flags) {
      return new FontProviderHelper.FontInfo(uri, weight, ttcIndex, italic, flags);
    }

    public int getFlags() {
      return this.flags;
    }

    public int getTtcIndex() {
      return this.ttcIndex;
    }

    public Uri getUri() {
      return this.uri;
    }

    public int getWeight() {
      return this.weight;
    }

    public boolean isItalic() {
      return this.italic;
    }

  }

  /**
   * Both methods are empty defaults, so a subclass overrides only the outcome it cares about.
   */
  public static class ResultCallback {
    public void onTypefaceRetrieved(Typeface typeface) {
    }

    public void onFailed(int reason) {
    }
  }
}
