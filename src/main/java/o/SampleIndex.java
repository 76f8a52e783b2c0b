package o;

import java.io.IOException;
import java.util.Arrays;

/**
 * Tracks reading progress and seeking for one indexed chunk stream. readSample counts down the
 * bytes left in the current sample and emits the sample's metadata once that count reaches zero.
 * The offsets array holds key-frame numbers and timestamps holds the matching seek positions, and
 * getSeekPoints converts between frames and microseconds using duration / timescale as the frame
 * length.
 */
final class SampleIndex {

  protected final SampleReader sampleReader;
  private final int timescale;
  private final long duration;
  final int headerMask;
  final int header;

  long[] timestamps;
  int[] offsets;
  int sizeHint;
  int indexHint;
  int position;
  int sampleIndex;
  int sampleSize;

  public SampleIndex(int index, int codecId, long duration,
                     int timescale, SampleReader sampleReader) {
    // Only stream types 1 and 2 are supported; any other value is rejected.
    if (!(codecId == 1 || codecId == 2)) {
      throw new IllegalArgumentException();
    }
    this.duration = duration;
    this.timescale = timescale;
    this.sampleReader = sampleReader;

    // Chunk id: the two index digits as ASCII, followed by "dc" (type 2) or "wb" (type 1)
    int fixed4cc = codecId == 2 ? 0x63640000 : 0x62770000;

    // Worked example: index 3 gives low byte '0' (48) and next byte '3' (51), so the index
    // occupies the low two bytes of the id.
    int paddedIndex = (int) ((index / 10) + 48) | (index % 10 + 48) << 8;
    header = fixed4cc | paddedIndex;
    // For type 2, headerMask is a second id built from the same index digits; for type 1 it is -1.
    headerMask = codecId == 2 ? 0x62640000 | paddedIndex : -1;

    timestamps = new long[512];
    offsets = new int[512];
  }

  /**
   * @return whether the current sample has been read completely
   */
  public boolean readSample(ExtractorInput input) throws IOException {
    // position is the number of bytes left in the current sample, reduced by whatever skip
    // consumed.
    position -= sampleReader.skip(input, position, false);
    boolean findNextSample = position == 0;

    if (findNextSample) {
      if (sampleSize > 0) {
        sampleReader.output(
            duration * sampleIndex / timescale, // time
            Arrays.binarySearch(offsets, sampleIndex) >= 0 ? 1 : 0, // 1 for key frames
            sampleSize, // size
            0, // offset
            null);
      }
      sampleIndex++;
    }
    return findNextSample;
  }

  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    Object[] args = new Object[4];
    // Example: duration 1,000,000 and timescale 25 give 40,000 us per frame, so timeUs 120,000
    // maps to frame 3.
    int frame = (int) (timeUs / (duration / timescale));
    args[0] = offsets;
    args[1] = frame;
    args[3] = args[2] = true;
    // Index of the key frame entry to seek to for this frame
    int index = ((Integer) Util.invoke(args, -1432111909, 1432111917, frame)).intValue();

    // An exact key-frame hit yields a single seek point; otherwise the neighbouring entry after it
    // is offered too, while it is still in bounds.
    if (offsets[index] == frame) {
      return new SeekMap.SeekPoints(getSeekPoint(index));
    }

    SeekPoint seekPoint = getSeekPoint(index);
    return index + 1 < timestamps.length ?
        new SeekMap.SeekPoints(seekPoint, getSeekPoint(index + 1)) :
        new SeekMap.SeekPoints(seekPoint);
  }

  private SeekPoint getSeekPoint(int index) {
    // Converts the key frame's number back to microseconds and pairs it with the position stored
    // in timestamps at the same index.
    long timeUs = offsets[index] * (duration / timescale);
    return new SeekPoint(timeUs, timestamps[index]);
  }

}
