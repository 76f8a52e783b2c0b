/*
 * Holds the fixed description of one media track: its id and type, the track and movie timescales,
 * its duration, its Format, the per-sample-description encryption boxes, the NAL unit length field
 * size and the edit list. All fields are final and set once by the constructor, and arrays are
 * stored as passed rather than copied. Despite its name, the class extends nothing and is not an
 * exception.
 */
package o;

import androidx.media3.common.Format;
import androidx.media3.extractor.mp4.TrackEncryptionBox;

public final class UnrecognizedInputFormatException
{
    public final int id;
    public final int type;
    /**
     * Track timescale, kept apart from movieTimescale so values in either unit can be converted.
     */
    public final long timescale;
    public final long movieTimescale;
    public final long durationUs;
    public final Format format;
    public final int sampleTransformation;
    final TrackEncryptionBox[] sampleDescriptionEncryptionBoxes;
    public final int nalUnitLengthFieldLength;
    public final long[] editListDurations;
    public final long[] editListMediaTimes;
    
    public UnrecognizedInputFormatException(final int id, final int type, final long timescale, final long movieTimescale, final long durationUs, final Format format, final int sampleTransformation, final TrackEncryptionBox[] sampleDescriptionEncryptionBoxes, final int nalUnitLengthFieldLength, final long[] editListDurations, final long[] editListMediaTimes) {
        this.id = id;
        this.type = type;
        this.timescale = timescale;
        this.movieTimescale = movieTimescale;
        this.durationUs = durationUs;
        this.format = format;
        this.sampleTransformation = sampleTransformation;
        this.sampleDescriptionEncryptionBoxes = sampleDescriptionEncryptionBoxes;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.editListDurations = editListDurations;
        this.editListMediaTimes = editListMediaTimes;
    }
}
