/*
 * Maps seek times to byte positions and back for a stream read at one constant bitrate, starting
 * at firstBytePosition. The constructor fixes dataSize and durationUs once. From them, isSeekable
 * and getSeekPoints decide whether seeking is possible and where it lands. Every time-from-bytes
 * value uses the same formula as positionToTimeUs: bytes times 8 bits times 1,000,000
 * microseconds, divided by the bitrate in bits per second.
 */
package o;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public class BitrateSeekMap
    implements SeekMap
{

    private final boolean alwaysSeekable;
    public final int bitrate;
    private final int blockSize;
    private final long dataSize;
    private final long durationUs;
    private final long inputLength;
    public final long firstBytePosition;

    public BitrateSeekMap(long inputLength, long position, int bitrate, int blockSize, boolean alwaysSeekable)
    {
        this.inputLength = inputLength;
        firstBytePosition = position;
        int l1;
        // A block size of -1 falls back to 1, so positions round to single bytes and the later
        // division by blockSize never divides by -1.
        if (blockSize == -1)
        {
            l1 = 1;
        } else
        {
            l1 = blockSize;
        }
        this.blockSize = l1;
        this.bitrate = bitrate;
        this.alwaysSeekable = alwaysSeekable;
        // An unknown input length (-1) leaves dataSize at -1, and the duration becomes the
        // sentinel Long.MIN_VALUE + 1.
        if (inputLength == -1L)
        {
            dataSize = -1L;
            durationUs = 0x8000000000000001L;
        } else
        {
            dataSize = inputLength - position;
            // For example, 16,000 data bytes at 128,000 bits per second give 8 * 16,000 *
            // 1,000,000 / 128,000 = 1,000,000 microseconds.
            durationUs = (8L * Math.max(0L, dataSize) * 0xf4240L) / bitrate;
        }
    }

    @Override
    public final boolean isSeekable()
    {
        return dataSize != -1L || alwaysSeekable;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs)
    {
        long approxBytePosition;
        long offset;
        long seekPosition;
        long seekTimeUs;
        SeekPoint seekPoint;
        // With no known length and no forced seeking, the only point offered is time 0 at the
        // first data byte.
        if (dataSize == -1L && !alwaysSeekable)
        {
            seekPoint = new SeekPoint(0L, firstBytePosition);
            return new SeekMap.SeekPoints(seekPoint);
        }
        // The target time becomes a byte offset, which is then rounded down to a whole block. For
        // example, 128,000 bps at 1,500,000 us gives 24,000 bytes, and with 418-byte blocks that
        // becomes 57 * 418 = 23,826.
        approxBytePosition = (bitrate * timeUs) / 8000000L;
        approxBytePosition = (approxBytePosition / blockSize) * blockSize;
        seekPosition = approxBytePosition;
        if (dataSize != -1L)
        {
            // When the length is known, the offset is clamped to start at least one block before
            // the end of the data.
            seekPosition = Math.min(approxBytePosition, dataSize - blockSize);
        }
        offset = Math.max(seekPosition, 0L);
        seekPosition = offset + firstBytePosition;
        seekTimeUs = (8L * Math.max(0L, seekPosition - firstBytePosition) * 0xf4240L) / bitrate;
        seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // Rounding down can land before the target time. If so, the following block is offered as
        // a second point, but only when it still starts inside the input.
        if (dataSize != -1L && seekTimeUs < timeUs)
        {
            seekPosition += blockSize;
            if (seekPosition < inputLength)
            {
                SeekPoints seekPoints = new SeekPoints(seekPoint, new SeekPoint((8L * Math.max(0L, seekPosition - firstBytePosition) * 0xf4240L) / bitrate, seekPosition));
                return seekPoints;
            }
        }
        return new SeekPoints(seekPoint);
    }

    @Override
    public final long getDurationUs()
    {
        return durationUs;
    }

    // Converts a byte position into a time in microseconds at the constant bitrate.
    public final long positionToTimeUs(long dataPosition)
    {
        return (8L * Math.max(0L, dataPosition - firstBytePosition) * 0xf4240L) / bitrate;
    }
}
