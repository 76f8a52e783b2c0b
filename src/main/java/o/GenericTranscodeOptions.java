/*
 * A Glide transition-options subtype with no added behaviour, parameterized by transcode type.
 */
package o;

import com.bumptech.glide.TransitionOptions;

public final class GenericTranscodeOptions<TranscodeType> extends TransitionOptions<GenericTranscodeOptions<TranscodeType>, TranscodeType> {
}
