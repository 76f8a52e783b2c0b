/*
 * Builds ordered arrays of media stream extractors, so that the formats most likely to match are
 * tried first. fetchStreams first adds the extractors for the file type inferred from the request
 * headers. It then adds those for the type inferred from the URI, then every remaining type in a
 * fixed default order, skipping types already added. addExtractor maps each integer type code to
 * concrete extractors and configures them from the instance's flag fields. FLAC and MIDI go
 * through reflective loaders that use optional extension classes when present. Both public methods
 * synchronize on the instance, so the flags and the lazily filled extraFragments are read under
 * one lock.
 */
package o;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CustomColorPickerInspectorDetailViewCustomColorPickerState implements ByteStringOutput {
    /**
     * Fallback probing order of type codes; code 13 is absent, and addExtractor adds nothing for
     * it anyway.
     */
    private static final int[] DEFAULT_EXTRACTOR_ORDER = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};

    /**
     * Supplies the FLAC extension's int constructor only when its library reports isAvailable as
     * TRUE, otherwise null; a missing class disables the loader for good.
     */
    private static final ExtractorLoader FLAC_LOADER = new ExtractorLoader(
            () -> Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null))
                    ? Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(StreamExtractor.class)
                    .getConstructor(int.class)
                    : null);

    /**
     * Supplies the MIDI extension's no-argument constructor; if the class is absent, every later
     * lookup returns null.
     */
    private static final ExtractorLoader MIDI_LOADER =
            new ExtractorLoader(
                    () -> Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                            .asSubclass(StreamExtractor.class)
                            .getConstructor());
    private int flacFlags;
    private boolean constantBitrateSeeking;
    /**
     * Passed as the first argument of the TS extractor in case 11.
     */
    private int numFragments = 1;
    /**
     * Passed as the last argument of the TS extractor in case 11.
     */
    private int bufferSize = 112800;
    /**
     * Flags for the plain MP4 extractor in case 8.
     */
    private int adtsFlags;
    /**
     * Flags for the Matroska extractor in case 6.
     */
    private int tsFlags;
    /**
     * Passed to TsPayloadReaders in case 11.
     */
    private int subtitleFlags;
    private boolean ac3Enabled;
    /**
     * Passed to whichever FLAC extractor case 4 picks, extension or built-in.
     */
    private int opusFlags;
    private int mp3Flags;
    private int mp4Flags;
    /**
     * Replaced by an empty list on first TS creation, so TsPayloadReaders never receives null.
     */
    private ImmutableList<TrackFormat> extraFragments;
    /**
     * Flags for the fragmented MP4 extractor in case 8.
     */
    private int wavFlags;

    /**
     * Delegates with an empty URI and no headers, so the default order alone applies when neither
     * inference yields a type.
     */
    @Override
    public final StreamExtractor[] createExtractors() {
        StreamExtractor[] fetchStreams;
        // The monitor is reentrant, so the nested synchronized block inside fetchStreams
        // reacquires it without blocking.
        synchronized (this) {
            fetchStreams = fetchStreams(Uri.EMPTY, new HashMap());
        }
        return fetchStreams;
    }

    @Override
    public final StreamExtractor[] fetchStreams(Uri uri, Map<String, java.util.List<String>> map) {
        synchronized (this) {
            int[] order = DEFAULT_EXTRACTOR_ORDER;
            java.util.List<StreamExtractor> arrayList = new ArrayList(order.length);
            // A value of -1 means no type could be inferred from the headers.
            int headerFileType = MediaFileTypes.inferFromHeaders(map);
            if (headerFileType != -1) {
                addExtractor(headerFileType, arrayList);
            }
            int uriFileType = MediaFileTypes.inferFromUri(uri);
            // Skipping a URI type equal to the header type keeps the same extractors from being
            // added twice.
            if (uriFileType != -1 && uriFileType != headerFileType) {
                addExtractor(uriFileType, arrayList);
            }
            // Example: header type 8 and URI type 11 put the two MP4 extractors and then TS first,
            // followed by the default order minus 8 and 11.
            for (int i : order) {
                if (i != headerFileType && i != uriFileType) {
                    addExtractor(i, arrayList);
                }
            }
            return arrayList.toArray(new StreamExtractor[arrayList.size()]);
        }
    }

    /**
     * Appends the extractors for one type code; code 8 adds two, while code 13, unknown codes, and
     * code 15 without the MIDI extension add none.
     */
    private void addExtractor(int i, java.util.List<StreamExtractor> list) {
        StreamExtractor interval;
        switch (i) {
            case 0:
                list.add(new Ac3StreamExtractor());
                return;
            case 1:
                list.add(new Ac4StreamExtractor());
                return;
            case 2:
                list.add(new AdtsStreamExtractor(0));
                return;
            case 3:
                list.add(new AmrStreamExtractor(0));
                return;
            case 4:
                // Prefer the FLAC extension when it is available.
                interval = FLAC_LOADER.createExtractor(opusFlags);
                if (interval != null) {
                    list.add(interval);
                    return;
                }
                // Built-in fallback when the extension class is missing or reports itself
                // unavailable.
                list.add(new FlacStreamExtractor(opusFlags));
                return;
            case 5:
                list.add(new FlvStreamExtractor());
                return;
            case 6:
                list.add(new MatroskaStreamExtractor(tsFlags));
                return;
            case 7:
                list.add(new Mp3StreamExtractor(0));
                return;
            case 8:
                list.add(new FragmentedMp4StreamExtractor(wavFlags));
                list.add(new Mp4StreamExtractor(adtsFlags));
                return;
            case 9:
                list.add(new OggStreamExtractor());
                return;
            case 10:
                list.add(new PsStreamExtractor());
                return;
            case 11:
                if (extraFragments == null) {
                    extraFragments = ImmutableList.of();
                }
                // The timestamp adjuster starts at an offset of 0.
                list.add(new TsStreamExtractor(numFragments,
                        new TimestampOffsetAdjuster(0L),
                        new TsPayloadReaders(subtitleFlags, extraFragments),
                        bufferSize));
                return;
            case 12:
                list.add(new WavStreamExtractor());
                return;
            case 13:
            default:
                return;
            case 14:
                list.add(new CacheImplementation());
                return;
            case 15:
                interval = MIDI_LOADER.createExtractor();
                if (interval != null) {
                    list.add(interval);
                    return;
                }
                // Without the MIDI extension nothing is added; break leaves the switch just as the
                // returns do.
                break;
            case 16:
                list.add(new AviStreamExtractor());
                return;
        }
    }

    /**
     * Resolves an extension constructor on demand through the supplier and remembers a missing
     * class, so later lookups are skipped.
     */
    static final class ExtractorLoader {
        private final AtomicBoolean loadFailed;
        private final ConstructorSupplier supplier;
        private Constructor<? extends StreamExtractor> cachedConstructor;

        public ExtractorLoader(ConstructorSupplier supplier) {
            this.supplier = supplier;
            this.loadFailed = new AtomicBoolean(false);
        }

        /**
         * Returns null when no constructor is available; any failure while constructing is wrapped
         * in IllegalStateException.
         */
        public final StreamExtractor createExtractor(Object... objArr) {
            Constructor<? extends StreamExtractor> construct = getConstructor();
            if (construct == null) {
                return null;
            }
            try {
                return construct.newInstance(objArr);
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected error creating extractor", e);
            }
        }

        // Returns null for good once the extension class turned out to be missing.
        private Constructor<? extends StreamExtractor> getConstructor() {
            // Locking on the flag object serialises supplier calls and the flag update across
            // threads.
            synchronized (this.loadFailed) {
                if (this.loadFailed.get()) {
                    return null;
                }
                try {
                    // The supplier runs on each call that gets this far, and may itself return
                    // null, as the FLAC one does when its library is unavailable.
                    return supplier.get();
                } catch (ClassNotFoundException e) {
                    this.loadFailed.set(true);
                    return null;
                } catch (Exception e2) {
                    // Other reflection failures, such as a missing constructor, propagate without
                    // setting loadFailed, so a later call tries again.
                    throw new RuntimeException("Error instantiating extension", e2);
                }
            }
        }

        /**
         * Lets a lambda perform checked reflective lookups that a plain supplier type could not
         * declare.
         */
        public interface ConstructorSupplier {
            Constructor<? extends StreamExtractor> get()
                    throws InvocationTargetException,
                    IllegalAccessException,
                    NoSuchMethodException,
                    ClassNotFoundException;
        }
    }
}
