/*
 * Decorates another playlist parser factory: each parser it creates comes from the wrapped factory
 * first and is then wrapped in a FilteringParser carrying the same stream key list.
 */
package app;

import androidx.media3.common.StreamKey;

public final class FilteringPlaylistParserFactory implements PlaylistParserFactory {
    private final PlaylistParserFactory source;
    private final java.util.List<StreamKey> streamKeys;

    public FilteringPlaylistParserFactory(PlaylistParserFactory factory, java.util.List<StreamKey> streamKeys) {
        this.source = factory;
        // The list is stored as passed, without a copy here, and is shared by every parser created
        // later.
        this.streamKeys = streamKeys;
    }

    @Override
    public final Loadable.Parser<Playlist> createPlaylistParser() {
        return new FilteringParser<>(this.source.createPlaylistParser(), this.streamKeys);
    }

    @Override
    public final Loadable.Parser<Playlist> createPlaylistParser(MasterPlaylist masterPlaylist, MediaPlaylist mediaPlaylist) {
        return new FilteringParser<>(this.source.createPlaylistParser(masterPlaylist, mediaPlaylist), this.streamKeys);
    }
}
