/*
 * Detects a JPEG that carries an embedded motion-photo video and extracts it. sniff only peeks at
 * the start of the file. read then runs a state machine over the JPEG marker segments and parses
 * XMP found in APP1 segments into photo and video byte ranges. On reaching the 0xFFDA marker it
 * either seeks to the video and hands extraction to a ChildExtractor through offset wrappers, or
 * outputs the image track alone and ends. The fields marker, xmpLength and motionPhotoOffset carry
 * values from one read call to the next, and seek(0) restarts the walk.
 */
package o;

import androidx.media3.common.C;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;

import java.io.IOException;

/**
 * Extracts Motion Photo data from JPEG images.
 */
public final class CacheImplementation implements Extractor {

    /**
     * Return codes of read; RESULT_SEEK asks the caller to move to seekPosition.position before
     * calling read again.
     */
    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_SEEK = 1;
    private static final int RESULT_END_OF_INPUT = -1;

    /**
     * Markers are compared as 16-bit values, with the prefix shifted left eight bits and ORed with
     * the code, e.g. 255 << 8 | 0xD8 gives 0xFFD8.
     */
    private static final int JPEG_MARKER_PREFIX = 255;
    private static final int JPEG_MARKER_SOI = 0xD8;
    private static final int JPEG_MARKER_APP1 = 0xE1;

    private static final String XMP_NAMESPACE = "http://ns.adobe.com/xap/1.0/";
    private static final String MP4_MIME_TYPE = "video/mp4";

    /**
     * States of read, roughly in the order a successful extraction moves through them; once
     * STATE_END is reached, every later read returns RESULT_END_OF_INPUT.
     */
    private static final int STATE_READING_MARKER = 0;
    private static final int STATE_READING_APP1_HEADER = 1;
    private static final int STATE_READING_APP1_DATA = 2;
    private static final int STATE_SEEKING_TO_MOTION_PHOTO_DATA = 4;
    private static final int STATE_WRITING_MOTION_PHOTO = 5;
    private static final int STATE_END = 6;

    /**
     * Six bytes covers the largest peek, the six-byte check at the end of sniff; every other use
     * needs at most two bytes.
     */
    private final ParsableByteArray scratch;

    /**
     * The offset used to seek to the motion photo in bytes, or -1 if no motion photo is present.
     */
    private long motionPhotoOffset = -1;
    /**
     * Starts at STATE_READING_MARKER (0), and seek(0) returns it there.
     */
    private int state;
    /**
     * The last marker read, kept so that STATE_READING_APP1_DATA can tell APP1 payloads, which are
     * parsed, from other segments, which are skipped.
     */
    private int marker;
    /**
     * Payload length of the current segment: the stored length minus the two bytes of the length
     * field itself.
     */
    private int xmpLength;

    private OffsetInput offsetInput;
    private ExtractorOutput output;
    /**
     * Only assigned in STATE_WRITING_MOTION_PHOTO, so the first call in that state always rebuilds
     * offsetInput.
     */
    private ExtractorInput input;
    private ChildExtractor childExtractor;
    /**
     * Set from the first XMP APP1 segment that yields usable ranges; once set, later segments are
     * not reparsed, even after seek(0).
     */
    private MotionPhotoMetadata motionPhotoMetadata;

    public CacheImplementation() {
        scratch = new ParsableByteArray(/* limit= */ 6);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // The file must open with the 0xFFD8 marker; peeking leaves the read position unchanged
        // for read.
        scratch.reset(/* limit= */ 2);
        input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 2);
        if (scratch.readUnsignedShort() != (JPEG_MARKER_PREFIX << 8 | JPEG_MARKER_SOI)) {
            return false;
        }

        scratch.reset(/* limit= */ 2);
        input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 2);
        marker = scratch.readUnsignedShort();
        // An optional 0xFFE0 segment is skipped using its length field, which counts its own two
        // bytes, so the peek advances length minus 2.
        if (marker == (JPEG_MARKER_PREFIX << 8 | 0xE0)) {
            scratch.reset(/* limit= */ 2);
            input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 2);
            int lengthInclusive = scratch.readUnsignedShort();
            input.advancePeekPosition(lengthInclusive - 2);
            scratch.reset(/* limit= */ 2);
            input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 2);
            marker = scratch.readUnsignedShort();
        }
        if (marker != (JPEG_MARKER_PREFIX << 8 | JPEG_MARKER_APP1)) {
            return false;
        }
        // Skips the APP1 length field, then requires a fixed four-byte tag followed by two zero
        // bytes at the start of the payload.
        input.advancePeekPosition(2);
        scratch.reset(/* limit= */ 6);
        input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 6);
        return scratch.readUnsignedInt() == 0x45786966L && scratch.readUnsignedShort() == 0;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        switch (state) {
            case STATE_READING_MARKER:
                scratch.reset(/* limit= */ 2);
                input.readFully(scratch.data, /* offset= */ 0, /* length= */ 2);
                marker = scratch.readUnsignedShort();
                // The 0xFFDA marker ends the header walk: with a known video offset the extractor
                // seeks there, otherwise only the image is output.
                if (marker == (JPEG_MARKER_PREFIX << 8 | 0xDA)) {
                    if (motionPhotoOffset != C.LENGTH_UNSET) {
                        state = STATE_SEEKING_TO_MOTION_PHOTO_DATA;
                    } else {
                        outputUnseekableMap();
                    }
                } else if (marker < (JPEG_MARKER_PREFIX << 8 | 0xD0)
                        || marker > (JPEG_MARKER_PREFIX << 8 | 0xD9)) {
                    if (marker == (JPEG_MARKER_PREFIX << 8 | 0x01)) {
                        // Reserved TEM marker - no payload
                    } else {
                        state = STATE_READING_APP1_HEADER;
                    }
                }
                return RESULT_CONTINUE;

            case STATE_READING_APP1_HEADER:
                scratch.reset(/* limit= */ 2);
                input.readFully(scratch.data, /* offset= */ 0, /* length= */ 2);
                // e.g. a stored length of 16 leaves 14 payload bytes.
                xmpLength = scratch.readUnsignedShort() - 2;
                state = STATE_READING_APP1_DATA;
                return RESULT_CONTINUE;

            case STATE_READING_APP1_DATA:
                if (marker == (JPEG_MARKER_PREFIX << 8 | JPEG_MARKER_APP1)) {
                    ParsableByteArray payload = new ParsableByteArray(xmpLength);
                    input.readFully(payload.data, /* offset= */ 0, xmpLength);

                    // Check if this APP1 segment contains XMP metadata, and try to read the offset.
                    if (motionPhotoMetadata == null
                            && XMP_NAMESPACE.equals(payload.readNullTerminatedString())) {
                        String xmpString = payload.readNullTerminatedString();
                        if (xmpString != null) {
                            // The ranges are computed backwards from the end of the file, so an
                            // unknown length produces no metadata.
                            long inputLength = input.getLength();
                            MotionPhotoMetadata metadata = null;
                            if (inputLength != C.LENGTH_UNSET) {
                                MotionPhotoDescription description = XmpMotionPhotoDescriptionParser.parse(xmpString);
                                if (description != null && description.items.size() >= 2) {
                                    // Example: length 1000, items [photo with padding 10,
                                    // video/mp4 of length 300]. At i=1 the range is 700..1000,
                                    // giving videoStart 700 and size 300; at i=0 it is 0..690,
                                    // giving photoStart 0 and photoSize 690.
                                    long itemStartPosition = inputLength;
                                    long photoStartPosition = C.LENGTH_UNSET;
                                    long photoSize = C.LENGTH_UNSET;
                                    long videoStartPosition = C.LENGTH_UNSET;
                                    long videoSize = C.LENGTH_UNSET;
                                    boolean foundVideoItem = false;
                                    // Walk the container items backwards from the end of the input.
                                    for (int i = description.items.size() - 1; i >= 0; i--) {
                                        MotionPhotoDescription.ContainerItem item = description.items.get(i);
                                        // Once set, the flag persists across iterations until a
                                        // non-empty range is recorded as the video.
                                        foundVideoItem |= MP4_MIME_TYPE.equals(item.mime);
                                        long itemEndPosition = itemStartPosition;
                                        if (i == 0) {
                                            // The primary item's padding is excluded from its range.
                                            itemEndPosition -= item.padding;
                                            itemStartPosition = 0;
                                        } else {
                                            itemStartPosition -= item.length;
                                        }
                                        if (foundVideoItem && itemStartPosition != itemEndPosition) {
                                            videoSize = itemEndPosition - itemStartPosition;
                                            videoStartPosition = itemStartPosition;
                                            foundVideoItem = false;
                                        }
                                        if (i == 0) {
                                            photoStartPosition = itemStartPosition;
                                            photoSize = itemEndPosition;
                                        }
                                    }
                                    // A description without any video/mp4 item never sets the
                                    // video values, so it yields no metadata.
                                    if (videoStartPosition != C.LENGTH_UNSET
                                            && videoSize != C.LENGTH_UNSET
                                            && photoStartPosition != C.LENGTH_UNSET
                                            && photoSize != C.LENGTH_UNSET) {
                                        metadata = new MotionPhotoMetadata(photoStartPosition, photoSize,
                                                description.photoPresentationTimestampUs, videoStartPosition, videoSize);
                                    }
                                }
                            }
                            motionPhotoMetadata = metadata;
                            if (metadata != null) {
                                // The video start becomes both the seek target and the base added
                                // to the child's positions.
                                motionPhotoOffset = metadata.videoStartPosition;
                            }
                        }
                    }
                } else {
                    input.skipFully(xmpLength);
                }
                state = STATE_READING_MARKER;
                return RESULT_CONTINUE;

            case STATE_SEEKING_TO_MOTION_PHOTO_DATA:
                long position = input.getPosition();
                // The first visit requests the seek; read is then called again at the new
                // position, which passes this check.
                if (position != motionPhotoOffset) {
                    seekPosition.position = motionPhotoOffset;
                    return RESULT_SEEK;
                }

                // Check if there are more bytes to handle, otherwise output unseekable data.
                if (!input.peekFully(scratch.data, /* offset= */ 0, /* length= */ 1,
                        /* allowEndOfInput= */ true)) {
                    outputUnseekableMap();
                    return RESULT_CONTINUE;
                }

                // Rewinds the one-byte peek so the child's sniff sees the video from its first
                // byte.
                input.resetPeekPosition();
                if (childExtractor == null) {
                    childExtractor = new ChildExtractor();
                }
                offsetInput = new OffsetInput(input, motionPhotoOffset);

                // The image track is written with the motion-photo metadata only when the child
                // accepts the data.
                if (childExtractor.sniff(offsetInput)) {
                    childExtractor.extractorOutput = new OffsetOutput(motionPhotoOffset, output);
                    writeMetadata(motionPhotoMetadata);
                    state = STATE_WRITING_MOTION_PHOTO;
                } else {
                    outputUnseekableMap();
                }
                return RESULT_CONTINUE;

            case STATE_WRITING_MOTION_PHOTO:
                // After a seek the caller may pass a different input object, which must be
                // rewrapped with the same offset.
                if (offsetInput == null || input != this.input) {
                    this.input = input;
                    offsetInput = new OffsetInput(this.input, motionPhotoOffset);
                }
                int readResult = childExtractor.read(offsetInput, seekPosition);
                // The child's seek positions are relative to the video, so the offset is added
                // back, e.g. 50 with offset 700 becomes 750.
                if (readResult == RESULT_SEEK) {
                    seekPosition.position += motionPhotoOffset;
                    return RESULT_SEEK;
                }
                return readResult;

            case STATE_END:
                return RESULT_END_OF_INPUT;

            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Position 0 restarts the marker walk with a new child extractor but keeps
        // motionPhotoMetadata and motionPhotoOffset; other positions are passed to the child
        // unchanged, and only while it is writing.
        if (position == 0) {
            state = STATE_READING_MARKER;
            childExtractor = null;
        } else if (state == STATE_WRITING_MOTION_PHOTO) {
            childExtractor.seek(position, timeUs);
        }
    }

    /**
     * Outputs the image track alone with an unseekable map and ends extraction.
     */
    private void outputUnseekableMap() {
        // Writes the image track without metadata, closes the tracks, reports an unknown duration,
        // and makes later reads return RESULT_END_OF_INPUT.
        writeMetadata();
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        state = STATE_END;
    }

    /**
     * Outputs a JPEG image track carrying the given metadata entries.
     */
    private void writeMetadata(Metadata.Entry... mediaMetadataEntries) {
        // Uses track id 1024 with the JPEG MIME type; on the image-only path the metadata has no
        // entries.
        TrackOutput trackOutput = output.track(/* id= */ 1024, C.TRACK_TYPE_IMAGE);
        Format.Builder builder = new Format.Builder();
        builder.sampleMimeType = MimeTypes.IMAGE_JPEG;
        builder.metadata = new Metadata(mediaMetadataEntries);
        trackOutput.format(new Format(builder, (byte) 0));
    }
}
