package o;

/**
 * Fixes the self-type argument of TranscodeOptions to this class itself.
 */
public final class GenericTranscodeOptions<TranscodeType> extends TranscodeOptions<GenericTranscodeOptions<TranscodeType>, TranscodeType> {
}
