/*
 * Renders timed metadata samples. Each render pass reads a sample from the source when nothing is
 * pending, decodes it and flattens any nested metadata, then holds the result as pendingMetadata
 * until the playback position reaches its time. Times are kept relative to the stream offset in
 * subsampleOffsetUs; onStreamChanged sets that offset and rebases any pending sample, and
 * onDisabled resets it. Ready metadata goes to the output either directly or through a Handler
 * message, which handleMessage delivers on the output looper's thread. onStreamChanged must run
 * before render decodes anything, since it creates the decoder and sets the offset.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Metadata;
import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    private MetadataDecoder decoder;
    private boolean inputStreamEnded;
    private final MetadataDecoderFactory decoderFactory;
    private final Handler outputHandler;
    private final MetadataOutput output;
    /**
     * At most one decoded sample waits here; while it is set, render reads no further input.
     */
    private Metadata pendingMetadata;

    /**
     * Taken from the latest format read and stamped onto each sample buffer as its
     * subsampleOffsetUs.
     */
    private long lastSampleTimeUs;


    private long subsampleOffsetUs;

    private boolean outputStreamEnded;

    private final MetadataInputBuffer inputBuffer;
    /**
     * Only ever set to false, so output waits for the playback position rather than going out as
     * soon as a sample is decoded.
     */
    private final boolean outputImmediately;

    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
    }

    /**
     * @param output The output.
     * @param outputLooper The looper associated with the thread on which output should be called.
     *     If null, output is called directly while rendering.
     * @param decoderFactory A factory from which to obtain {@link MetadataDecoder} instances.
     */
    private MetadataRenderer(
            MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        this(output, outputLooper, decoderFactory, (byte) 0);
    }

    private MetadataRenderer(
            MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory, byte unused) {
        super(5);
        this.output = output;
        // A null looper leaves outputHandler null, so render calls the output on its own thread.
        outputHandler =
                outputLooper == null
                        ? null
                        : (Handler) CallDispatcher.dispatch(new Object[] {outputLooper, this}, 225809978, -225809964, (int) System.currentTimeMillis());
        this.decoderFactory = decoderFactory;
        this.outputImmediately = false;
        this.inputBuffer = new MetadataInputBuffer();
        // -9223372036854775807L marks an unset time
        this.subsampleOffsetUs = -9223372036854775807L;
    }

    @Override
    public final int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            // Factory-supported formats get flag 4 when unencrypted (cryptoType 0) and flag 2
            // otherwise; unsupported formats get 0.
            int supportFlags = format.cryptoType == 0
                    ? 4
                    : 2;
            return FormatSupport.create(supportFlags);
        } else {
            return FormatSupport.create(0);
        }
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        // Only the first format is used to pick the decoder.
        decoder = decoderFactory.createDecoder(formats[0]);
        if (this.pendingMetadata != null) {
            // Pending time is relative to the old offset, so adding the old offset and subtracting
            // the new one rebases it: 1000 with old offset 5000 and new offset 5500 becomes 500. A
            // pending sample implies the old offset was set, because toRelativeTimeUs throws
            // otherwise.
            long adjustedPresentationTimeUs = this.pendingMetadata.presentationTimeUs + this.subsampleOffsetUs - offsetUs;
            this.pendingMetadata = this.pendingMetadata.presentationTimeUs != adjustedPresentationTimeUs
                    ? new Metadata(adjustedPresentationTimeUs, this.pendingMetadata.entries)
                    : this.pendingMetadata;
        }

        this.subsampleOffsetUs = offsetUs;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // Dropping the pending sample and both end flags lets render read again from the new
        // position.
        this.pendingMetadata = null;
        this.inputStreamEnded = false;
        this.outputStreamEnded = false;
    }

    /**
     * Depth-first flattening: an entry that wraps a format the factory supports is decoded and its
     * own entries are expanded recursively, while every other entry is appended unchanged, keeping
     * the original order.
     */
    private void decodeEntries(Metadata metadata, java.util.List<Metadata.Entry> decodedEntries) {
        for (int i = 0; i < metadata.entries.length; ++i) {
            Format format = metadata.entries[i].getWrappedMetadataFormat();
            if (format != null && this.decoderFactory.supportsFormat(format)) {
                MetadataDecoder decoder = this.decoderFactory.createDecoder(format);
                byte[] wrappedMetadataBytes = (byte[]) metadata.entries[i].getWrappedMetadataBytes();
                // The shared inputBuffer is reused, so it is cleared and sized for the wrapped
                // bytes before they are written.
                this.inputBuffer.clear();
                this.inputBuffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                Object inputBufferData = CallDispatcher.dispatch(new Object[] {this.inputBuffer.data}, -290531781, 290531797, (int) System.currentTimeMillis());
                ((ByteBuffer) inputBufferData).put(wrappedMetadataBytes);
                DecoderInputBuffer buffer = this.inputBuffer;
                ByteBuffer data = buffer.data;
                // Flipping sets the limit to the written length and rewinds to zero, so the
                // decoder reads exactly the copied bytes.
                if (data != null) {
                    ((Buffer) data).flip();
                }
                ByteBuffer supplementalData = buffer.supplementalData;
                if (supplementalData != null) {
                    ((Buffer) supplementalData).flip();
                }
                Metadata inPlaceMetadata = decoder.decode(this.inputBuffer);
                // If the nested decode returns null, the wrapping entry is dropped rather than
                // kept.
                if (inPlaceMetadata != null) {
                    decodeEntries(inPlaceMetadata, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.entries[i]);
            }
        }
    }

    @Override
    public final void onDisabled() {
        this.pendingMetadata = null;
        this.decoder = null;
        // Restoring the unset marker makes toRelativeTimeUs throw until the next onStreamChanged
        // sets an offset.
        this.subsampleOffsetUs = -9223372036854775807L;
    }

    @Override
    public final boolean isEnded() {
        return this.outputStreamEnded;
    }

    @Override
    public final boolean isReady() {
        // Reports ready unconditionally; render simply outputs nothing while no sample is due.
        return true;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int i = msg.what;
        // Only message 0, the one render posts, is expected here.
        if (i != 0) {
            throw new IllegalStateException();
        }
        else {
            Metadata metadata = (Metadata)msg.obj;
            this.output.onMetadata(metadata);
            return true;
        }
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @SideEffectFree
    private long toRelativeTimeUs(long timeUs) {
        // Both the sample time and the stream offset must be set; with an offset of 1,000,000, a
        // time of 1,200,000 becomes 200,000.
        if (timeUs == -9223372036854775807L) {
            throw new IllegalStateException();
        }
        long subsampleOffsetUs = this.subsampleOffsetUs;
        if (subsampleOffsetUs == -9223372036854775807L) {
            throw new IllegalStateException();
        }
        return timeUs - subsampleOffsetUs;
    }


    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean readNextMetadataEntry;
        do {
            readNextMetadataEntry = false;
            // A new sample is read only when input has not ended and the previous sample has
            // already been output.
            if (!this.inputStreamEnded && this.pendingMetadata == null) {
                this.inputBuffer.clear();
                FormatHolder formatHolder = readFormatHolder();
                switch (readSource(formatHolder, this.inputBuffer, 0)) {
                    case -4:
                        // Flag 4 on a read buffer marks the end of input, and that buffer is not
                        // decoded.
                        if ((this.inputBuffer.flags & 4) == 4) {
                            this.inputStreamEnded = true;
                        } else {
                            this.inputBuffer.subsampleOffsetUs = this.lastSampleTimeUs;
                            DecoderInputBuffer buffer = this.inputBuffer;
                            ByteBuffer data = buffer.data;
                            if (data != null) {
                                ((Buffer) data).flip();
                            }
                            ByteBuffer supplementalData = buffer.supplementalData;
                            if (supplementalData != null) {
                                ((Buffer) supplementalData).flip();
                            }
                            Object decoder = CallDispatcher.dispatch(new Object[] {this.decoder}, -290531781, 290531797, (int) System.currentTimeMillis());
                            Metadata metadata = ((MetadataDecoder) decoder).decode(this.inputBuffer);
                            if (metadata != null) {
                                java.util.List<Metadata.Entry> entries = new ArrayList<>(metadata.entries.length);
                                this.decodeEntries(metadata, entries);
                                // A sample whose entries all flatten away is discarded instead of
                                // becoming pending.
                                if (!entries.isEmpty()) {
                                    long inputBufferTimeUs = this.inputBuffer.timeUs;
                                    this.pendingMetadata = new Metadata(this.toRelativeTimeUs(inputBufferTimeUs), entries);
                                }
                            }
                        }
                        break;
                    case -5:
                        Format format = formatHolder.format;
                        // This case falls through to the default break.
                        this.lastSampleTimeUs = (long) format.subsampleOffsetUs;
                    default:
                        break;
                }

            }

            Metadata metadataToOutput;
            // The sample is output once its relative time is at or before the relative playback
            // position.
            if (this.pendingMetadata != null && (this.outputImmediately || this.pendingMetadata.presentationTimeUs <= this.toRelativeTimeUs(positionUs))) {
                metadataToOutput = this.pendingMetadata;
                Handler handler;
                if ((handler = this.outputHandler) != null) {
                    handler.obtainMessage(0, metadataToOutput).sendToTarget();
                } else {
                    this.output.onMetadata(metadataToOutput);
                }

                this.pendingMetadata = null;
                // With the pending slot freed, loop to read, and possibly output, the next sample
                // in the same pass.
                readNextMetadataEntry = true;
            }

            // Output ends only after input has ended and the last pending sample has gone out.
            if (this.inputStreamEnded && this.pendingMetadata == null) {
                this.outputStreamEnded = true;
            }
        } while(readNextMetadataEntry);

    }

}
