package o;


import androidx.media3.decoder.Decoder;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;
import androidx.media3.extractor.text.SubtitleDecoderException;

/**
 * Decodes subtitle data.
 *
 */
public interface SubtitleDecoder
    extends Decoder<
        SubtitleInputBuffer, SubtitleOutputBuffer, SubtitleDecoderException> {

  /**
   * Sets the current position.
   *
   * @param positionUs The current position, in microseconds.
   */
  void setPositionUs(long positionUs);
}
