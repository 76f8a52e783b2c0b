package o;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Parses an ac-3 elementary stream and outputs sample of the stream.
 */
public final class Ac3Reader implements ElementaryStreamReader {

	/**
	 * Number of bytes buffered before the header is parsed. They are also written as the first
	 * bytes of each sample, and sampleSize counts them.
	 */
	private static final int HEADER_SIZE = 128;
	private static final int STATE_FINDING_SYNC = 0;
	private static final int STATE_READING_HEADER = 1;
	private static final int STATE_READING_SAMPLE = 2;
	/**
	 * Marks a missing timestamp. Its value is Long.MIN_VALUE + 1.
	 */
	private static final long TIME_UNSET = -9223372036854775807L;

	private final ParsableBitArray headerScratch;
	private final ParsableByteArray headerBuffer;
	private final String language;

	TrackOutput output;
	String trackId;

	private Format format;

	/**
	 * Holds one of the STATE_ constants. It cycles from finding sync to reading the header, then
	 * the sample, then back to finding sync.
	 */
	int state;
	long pesTimeUs;
	/**
	 * Indicates whether the last byte in the previous data provided to {@link #consume} is 0x0B.
	 */ boolean lastByteWasSyncByte;
	/**
	 * Number of bytes read so far of the current header or sample.
	 */ int bytesRead;
	private int sampleSize;
	private long sampleDurationUs;

	/**
	 * Constructs a reader which will extract AC3 audio frames from the data
	 * provided.
	 *
	 */
	public Ac3Reader() {
		this(/* language= */ null);
	}

	/**
	 * Constructs a reader which will extract AC3 audio frames from the data
	 * provided.
	 *
	 * @param language            Track language.
	 */
	public Ac3Reader(String language) {
		headerScratch = new ParsableBitArray(new byte[HEADER_SIZE]);
		// Wraps the same array as headerScratch, so bytes copied in through this buffer are read
		// bit by bit through the other.
		headerBuffer = new ParsableByteArray(headerScratch.data);
		state = STATE_FINDING_SYNC;
		pesTimeUs = TIME_UNSET;
		this.language = language;
	}

	/**
	 * Drops any partial header or sample and any pending sync byte. Samples get no metadata until
	 * packetStarted supplies a new time.
	 */
	@Override
	public void seek() {
		state = STATE_FINDING_SYNC;
		bytesRead = 0;
		lastByteWasSyncByte = false;
		pesTimeUs = TIME_UNSET;
	}

	@Override
	public void packetStarted(long pesTimeUs, int flags) {
		// An unset time keeps the running timestamp, which consume advances by one frame duration
		// per sample.
		if (pesTimeUs != TIME_UNSET) {
			this.pesTimeUs = pesTimeUs;
		}
	}

	@Override
	public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
		// An id must be generated before formatId and trackId are read.
		idGenerator.generateNewId();
		if (idGenerator.trackId == Integer.MIN_VALUE) {
			throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
		}
		trackId = idGenerator.formatId;
		if (idGenerator.trackId == Integer.MIN_VALUE) {
			throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
		}
		// Track type 1 is audio.
		output = extractorOutput.track(idGenerator.trackId, 1);
	}

	@Override
	public void consume(ParsableByteArray data) {
		if (output == null) { // Asserts that createTracks has been called.
			throw new IllegalStateException();
		}
		while (data.limit - data.position > 0) {
			switch (state) {
				case STATE_FINDING_SYNC:
					if (findSyncWord(data)) {
						state = STATE_READING_HEADER;
						// Use SYNCWORD for the second byte and headerBuffer.data for the first byte, which
						// may be the last byte of the previous chunk.
						headerBuffer.data[0] = 0x0B;
						headerBuffer.data[1] = 0x77;
						// Header reading resumes after the two sync bytes already in the buffer.
						bytesRead = 2;
					}
					break;
				case STATE_READING_HEADER:
					if (continueRead(data, headerBuffer.data)) {
						parseHeader();
						headerBuffer.setPosition(0);
						// The buffered header goes out first. bytesRead is not reset, so sample
						// reading continues counting from HEADER_SIZE.
						output.sampleData(headerBuffer, HEADER_SIZE);
						state = STATE_READING_SAMPLE;
					}
					break;
				case STATE_READING_SAMPLE:
					int bytesToRead = Math.min(data.limit - data.position, sampleSize - bytesRead);
					output.sampleData(data, bytesToRead);
					bytesRead += bytesToRead;
					// bytesRead counts from the first sync byte, so this is true once the whole
					// frame, header included, has been written.
					if (bytesRead == sampleSize) {
						// We're always in packetized mode, so an access unit can be output in full as soon
						// as bytesRead equals sampleSize.
						if (pesTimeUs != TIME_UNSET) {
							// Flag 1 marks a key frame.
							output.sampleMetadata(
									pesTimeUs, 1, sampleSize, 0, /* cryptoData= */ null);
							// Later frames in the same PES packet get successive times.
							pesTimeUs += sampleDurationUs;
						}
						// bytesRead is set back to 2 when the next sync word is found.
						state = STATE_FINDING_SYNC;
					}
					break;
			}
		}
	}

	@Override
	public void packetFinished() {
		// Do nothing.
	}

	/**
	 * Continues a read from the provided {@code source} into a given {@code target}. It's assumed
	 * that the data should be written into {@code target} starting from an offset of zero.
	 *
	 * @param source The source from which to read.
	 * @param target The target into which data is to be read.
	 * @return Whether the target has been filled.
	 */
	private boolean continueRead(ParsableByteArray source, byte[] target) {
		// Copies at most what the header still needs, so a header split across chunks is completed
		// over several calls.
		int bytesToRead = Math.min(source.limit - source.position, HEADER_SIZE - bytesRead);
		System.arraycopy(source.data, source.position, target, bytesRead, bytesToRead);
		source.position += bytesToRead;
		bytesRead += bytesToRead;
		return bytesRead == HEADER_SIZE;
	}

	/**
	 * Attempts to locate the start of the next AC3 syncword.
	 *
	 * <p>After the method returns, the read position of {@code source} will be set to the byte after
	 * the sync word if one was found, or the {@link ParsableByteArray#limit} otherwise.
	 *
	 * @param source The source from which to read.
	 * @return Whether an AC3 syncword was found.
	 */
	private boolean findSyncWord(ParsableByteArray source) {
		while (true) {
			if (source.limit - source.position <= 0) {
				return false;
			}
			// lastByteWasSyncByte carries over between calls, so a 0x0B ending one chunk and a
			// 0x77 starting the next still match.
			if (!lastByteWasSyncByte) {
				lastByteWasSyncByte = (source.data[source.position++] & 0xFF) == 0x0B;
				continue;
			}
			int secondByte = source.data[source.position++] & 0xFF;
			if (secondByte == 0x77) {
				lastByteWasSyncByte = false;
				return true;
			}
			// A 0x0B in second position may itself start the sync word, as in 0B 0B 77.
			lastByteWasSyncByte = secondByte == 0x0B;
		}
	}

	@RequiresNonNull("output")
	private void parseHeader() {
		// Rewind the header bits to the start.
		headerScratch.byteOffset = 0;
		headerScratch.bitOffset = 0;
		headerScratch.assertValidOffset();
		Ac3Util.SyncFrameInfo frameInfo = Ac3Util.parseAc3SyncframeFormat(headerScratch);
		// A new Format is emitted only when channel count, sample rate or MIME type changes. A
		// change in bitrate alone keeps the old Format.
		if (format == null
				|| frameInfo.channelCount != format.channelCount
				|| frameInfo.sampleRate != format.sampleRate
				|| !Util.areEqual(frameInfo.mimeType, format.sampleMimeType)) {
			Format.Builder builder = new Format.Builder();
			builder.id = trackId;
			builder.sampleMimeType = frameInfo.mimeType;
			builder.channelCount = frameInfo.channelCount;
			builder.sampleRate = frameInfo.sampleRate;
			builder.language = language;
			builder.averageBitrate = frameInfo.bitrate;
			// Peak bitrate is set only for the audio/ac3 MIME type.
			if ("audio/ac3".equals(frameInfo.mimeType)) {
				builder.peakBitrate = frameInfo.bitrate;
			}
			format = new Format(builder, (byte) 0);
			output.format(format);
		}
		sampleSize = frameInfo.frameSize;
		// format.sampleRate equals frameInfo.sampleRate at this point. For example, 1536 samples
		// at 48000 Hz give 32000 microseconds.
		sampleDurationUs = (1000000L * frameInfo.sampleCount) / format.sampleRate;
	}
}
