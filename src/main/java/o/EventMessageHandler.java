/*
 * Collects DASH timing events from a stream of emsg samples and records, for each announced event
 * time, the earliest sample timestamp that carried it. EmsgSampleSink receives samples through the
 * SampleOutput callbacks and buffers them in a SampleQueue. After each sampleMetadata call it
 * decodes every ready sample and keeps events with scheme urn:mpeg:dash:event:2012 and value 1, 2
 * or 3 whose message data parses. It posts each kept event as message 1 on the handler, and
 * handleMessage then updates the shared eventTimesUs map. After released is set, posted messages
 * are consumed without touching the map.
 */
package o;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.IOException;
import java.nio.Buffer;
import java.util.TreeMap;

public final class EventMessageHandler implements Handler.Callback {
    public final Handler handler;
    final Listener listener;
    boolean paused;
    public boolean released;
    long lastTimestampUs;
    MediaManifest manifest;
    /**
     * Keyed by parsed event time; the value is the smallest sample timestamp seen for that event.
     */
    final TreeMap<Long, Long> eventTimesUs;
    final EventMessageDecoder metadataDecoder;
    final SampleAllocator extractorOutput;
    boolean loading;

    public EventMessageHandler(MediaManifest manifest, Listener listener, SampleAllocator allocator) {
        this.manifest = manifest;
        this.listener = listener;
        this.extractorOutput = allocator;
        this.eventTimesUs = new TreeMap<>();
        this.handler = MediaUtil.createHandler(this);
        this.metadataDecoder = new EventMessageDecoder();
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning true marks the message as handled, so late messages after release are
        // swallowed rather than passed on.
        if (this.released) {
            return true;
        }
        // Only what 1 (an EventTimestamp) is handled here; false lets the Handler fall back to its
        // own handling.
        if (message.what != 1) {
            return false;
        }
        EventTimestamp eventTimestamp = (EventTimestamp) message.obj;
        long sampleTimeUs = eventTimestamp.sampleTimestampUs;
        long eventTimeUs = eventTimestamp.eventTimeUs;
        Long previous = this.eventTimesUs.get(eventTimeUs);
        if (previous == null) {
            this.eventTimesUs.put(eventTimeUs, sampleTimeUs);
        } else if (previous.longValue() > sampleTimeUs) {
            this.eventTimesUs.put(eventTimeUs, sampleTimeUs);
        }
        return true;
    }

    // Returns -9223372036854775807L when the message payload can't be parsed.
    static long parseEventTimeUs(EventMessage eventMessage) {
        try {
            // The message bytes go through MediaUtil.dispatch, and the resulting string is parsed
            // as a date-time.
            return MediaUtil.parseDateTime((String) MediaUtil.dispatch(new Object[]{eventMessage.messageData}, 635072583, -635072568, (int) System.currentTimeMillis()));
        } catch (ParserException e) {
            return -9223372036854775807L;
        }
    }

    public interface Listener {
        void onEmsgEvent(long timeUs);

        void onPrepared();
    }

    static final class EventTimestamp {
        public final long eventTimeUs;
        public final long sampleTimestampUs;

        /**
         * The sample time comes first in the argument order, the reverse of the field
         * declarations.
         */
        public EventTimestamp(long sampleTimestampUs, long eventTimeUs) {
            this.sampleTimestampUs = sampleTimestampUs;
            this.eventTimeUs = eventTimeUs;
        }
    }

    public final class EmsgSampleSink implements SampleOutput {
        private final FormatHolder sampleHolder;
        final SampleQueue sampleQueue;
        private final MetadataInputBuffer inputBuffer;
        /**
         * Starts at the same sentinel that parseEventTimeUs uses for "no value".
         */
        long lastTimeUs;

        EmsgSampleSink(SampleAllocator allocator) {
            this.sampleQueue = new SampleQueue(allocator, null, null);
            this.sampleHolder = new FormatHolder();
            this.inputBuffer = new MetadataInputBuffer();
            this.lastTimeUs = -9223372036854775807L;
        }

        @Override
        public final void format(SampleFormat format) {
            this.sampleQueue.format(format);
        }

        @Override
        public final int sampleData(SampleDataReader reader, int length, boolean allowEndOfInput) throws IOException {
            return this.sampleQueue.writeSampleData(reader, length, allowEndOfInput);
        }

        @Override
        public final void sampleData(ParsableBytes data, int length) {
            this.sampleQueue.writeSampleData(data, length);
        }

        @Override
        public final void sampleMetadata(long timeUs, int flags, int size, int offset, SampleOutput.CryptoData cryptoData) {
            // Committing the metadata first makes the just-written sample readable by the loop
            // below.
            this.sampleQueue.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            // Decode every ready sample and pass DASH timing events on to the handler.
            while (this.sampleQueue.isReady(false)) {
                this.inputBuffer.clear();
                MetadataInputBuffer filled = null;
                // Only a read result of -4 means a sample was copied into inputBuffer; any other
                // result leaves filled null and nothing is decoded.
                if (this.sampleQueue.read(this.sampleHolder, this.inputBuffer, 0, false) == -4) {
                    MetadataInputBuffer buffer = this.inputBuffer;
                    // Flipping sets the limit to the bytes written and the position to zero, so
                    // the decoder reads the sample from its start.
                    if (buffer.data != null) {
                        ((Buffer) buffer.data).flip();
                    }
                    if (buffer.supplementalData != null) {
                        ((Buffer) buffer.supplementalData).flip();
                    }
                    filled = this.inputBuffer;
                }
                if (filled != null) {
                    long sampleTimeUs = filled.timeUs;
                    Metadata metadata = EventMessageHandler.this.metadataDecoder.decode(filled);
                    if (metadata != null) {
                        // Only the first metadata entry is inspected, and it is cast to
                        // EventMessage.
                        EventMessage eventMessage = (EventMessage) metadata.entries[0];
                        // Events with another scheme or value fall into the empty branch and are
                        // dropped.
                        if (!"urn:mpeg:dash:event:2012".equals(eventMessage.schemeIdUri) || (!"1".equals(eventMessage.value) && !"2".equals(eventMessage.value) && !"3".equals(eventMessage.value))) {
                        } else {
                            long parseEventTimeUs = EventMessageHandler.parseEventTimeUs(eventMessage);
                            // The sentinel marks message data that failed to parse, and such
                            // events are not posted.
                            if (parseEventTimeUs != -9223372036854775807L) {
                                EventTimestamp eventTimestamp = new EventTimestamp(sampleTimeUs, parseEventTimeUs);
                                EventMessageHandler.this.handler.sendMessage(EventMessageHandler.this.handler.obtainMessage(1, eventTimestamp));
                            }
                        }
                    }
                }
            }
            SampleQueue queue = this.sampleQueue;
            // Samples already read are discarded so that their allocation can be returned to the
            // allocator.
            queue.sampleDataQueue.discardDownstreamTo(queue.discardToRead());
        }

    }
}
