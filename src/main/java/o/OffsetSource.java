/*
 * Wraps an extractor input so its position, peek position and length are reported relative to a
 * fixed offset, making a stream read from that offset look as if it starts at zero.
 */
package o;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ForwardingExtractorInput;

final class OffsetSource extends ForwardingExtractorInput {
  private final long offset;

  public OffsetSource(ExtractorInput input, long offset) {
    super(input);
    // The wrapped input must already be at or past the offset, so reported positions start
    // non-negative.
    if (input.getPosition() < offset) {
      throw new IllegalArgumentException();
    }
    this.offset = offset;
  }

  @Override public final long getPosition() {
    return super.getPosition() - offset;
  }

  @Override public final long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override public final long getLength() {
    return super.getLength() - offset;
  }
}
