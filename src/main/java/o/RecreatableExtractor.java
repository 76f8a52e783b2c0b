/*
 * Wraps a media Extractor so chunks can be read through it and the extractor reset. For types that
 * cannot be reused, it builds a fresh instance of the same type. The TrackFormat and
 * TimestampAdjuster are used only when recreating, so a new WebVTT extractor gets the same
 * language and adjuster. Each recreated wrapper shares both objects with the original.
 */
package o;

import java.io.IOException;

public final class RecreatableExtractor implements MediaChunkExtractor {
    /**
     * One position holder is shared by every instance and passed to each read; its contents are
     * never inspected here.
     */
    private static final PositionHolder placeholderOutput = new PositionHolder();
    final Extractor extractor;
    private final TrackFormat config;
    private final TimestampAdjuster timestampAdjuster;

    public RecreatableExtractor(Extractor extractor, TrackFormat config, TimestampAdjuster timestampAdjuster) {
        this.extractor = extractor;
        this.config = config;
        this.timestampAdjuster = timestampAdjuster;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractor.init(output);
    }

    @Override
    public final boolean read(ExtractorInput input) throws IOException {
        // A result of 0 means the extractor can continue reading.
        return this.extractor.read(input, placeholderOutput) == 0;
    }

    @Override
    public final boolean isPackedAudioExtractor() {
        Extractor current = this.extractor;
        // ADTS, AC-3, AC-4 and MP3 extractors count as packed audio; any other type, WebVTT
        // included, gives false.
        return current instanceof AdtsExtractor || (current instanceof Ac3Extractor) || (current instanceof Ac4Extractor) || (current instanceof Mp3Extractor);
    }

    @Override
    public final boolean isReusable() {
        Extractor current = this.extractor;
        return (current instanceof TsExtractor) || (current instanceof FragmentedMp4Extractor);
    }

    @Override
    public final MediaChunkExtractor recreate() {
        // Reusable TS and fragmented MP4 extractors throw here, as does any type not listed below.
        // Only WebVTT, ADTS, AC-3, AC-4 and MP3 can be recreated.
        if (isReusable()) {
            throw new IllegalStateException();
        }
        Extractor current = this.extractor;
        Extractor recreated;
        if (current instanceof WebvttExtractor) {
            recreated = new WebvttExtractor(this.config.language, this.timestampAdjuster);
        } else if (current instanceof AdtsExtractor) {
            recreated = new AdtsExtractor();
        } else if (current instanceof Ac3Extractor) {
            recreated = new Ac3Extractor();
        } else if (current instanceof Ac4Extractor) {
            recreated = new Ac4Extractor();
        } else if (current instanceof Mp3Extractor) {
            recreated = new Mp3Extractor();
        } else {
            throw new IllegalStateException("Unexpected extractor type for recreation: " + this.extractor.getClass().getSimpleName());
        }
        return new RecreatableExtractor(recreated, this.config, this.timestampAdjuster);
    }

    @Override
    public final void resetToStart() {
        this.extractor.seek(0L, 0L);
    }
}
