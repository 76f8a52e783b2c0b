package o;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public final class GifOptions {
  /**
   * Keys must stay unique across options. Defaults: decode format DEFAULT, animation
   * enabled.
   */
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
