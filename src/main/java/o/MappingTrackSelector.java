/*
 * Maps a period's track groups onto renderers, asks a subclass to choose selections, and packs
 * everything into a TrackSelectorResult. selectTracks scores each group against every renderer by
 * the highest format support of any of its formats. It files the group under the winning renderer,
 * or under an extra trailing slot when no renderer scores above zero. The per-renderer lists are
 * trimmed into a MappedTrackInfo, which is handed to the abstract selectTrackGroups. The returned
 * selections are then matched back against each mapped group to build Tracks.Group entries, and
 * unmapped groups are appended as unsupported and unselected.
 */
package o;

import android.util.Pair;

import androidx.media3.exoplayer.ExoPlaybackException;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

    /**
     * Holds the mapping built by selectTracks: arrays indexed by renderer, plus the groups no
     * renderer took; rendererCount comes from rendererTrackTypes.length, so every per-renderer
     * array passed in should share that length.
     */
    public static final class MappedTrackInfo {

        final int[] rendererTrackTypes;
        /**
         * Indexed as [renderer][group][track]; each entry is the raw value returned by
         * supportsFormat, so both the format-support and adaptive parts can be read from it.
         */
        final int[][][] rendererFormatSupports;
        final int[] rendererMixedMimeTypeAdaptationSupports;
        final TrackGroupArray[] rendererTrackGroups;
        final int rendererCount;
        private final String[] rendererNames;
        final TrackGroupArray unmappedTrackGroups;

        MappedTrackInfo(String[] rendererNames, int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups, int[] rendererMixedMimeTypeAdaptationSupports, int[][][] rendererFormatSupports, TrackGroupArray unmappedTrackGroups) {
            this.rendererNames = rendererNames;
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
            this.rendererFormatSupports = rendererFormatSupports;
            this.rendererMixedMimeTypeAdaptationSupports = rendererMixedMimeTypeAdaptationSupports;
            this.unmappedTrackGroups = unmappedTrackGroups;
            this.rendererCount = rendererTrackTypes.length;
        }
    }

    /**
     * Subclass hook that picks a configuration and a selection per renderer; selectTracks indexes
     * the returned selection array by renderer index up to rendererCount, so it needs at least
     * that many entries, and a null entry means nothing was selected for that renderer.
     */
    protected abstract Pair<RendererConfiguration[], ExoTrackSelection[]> selectTrackGroups(MappedTrackInfo mappedTrackInfo, int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports) throws ExoPlaybackException;

    @Override // o.TrackSelector
    public final TrackSelectorResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroupArray, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) throws ExoPlaybackException {
        int groupLength;
        // Every array has one slot per renderer plus a last slot, at index
        // rendererCapabilities.length, that collects groups no renderer supports.
        int[] rendererTrackGroupCounts = new int[rendererCapabilities.length + 1];
        TrackGroup[][] rendererTrackGroups = new TrackGroup[rendererCapabilities.length + 1][];
        int[][][] rendererFormatSupports = new int[rendererCapabilities.length + 1][][];
        for (int i = 0; i < rendererTrackGroups.length; i++) {
            // Each slot is sized for the case where every group lands in it; the arrays are
            // trimmed to the real counts once mapping ends.
            rendererTrackGroups[i] = new TrackGroup[trackGroupArray.length];
            rendererFormatSupports[i] = new int[trackGroupArray.length][];
        }
        int[] rendererMixedMimeTypeAdaptationSupports = new int[rendererCapabilities.length];
        for (int i = 0; i < rendererMixedMimeTypeAdaptationSupports.length; i++) {
            rendererMixedMimeTypeAdaptationSupports[i] = rendererCapabilities[i].supportsMixedMimeTypeAdaptation();
        }
        // Assign each track group to the renderer with the best format support; the extra slot holds unmapped groups.
        for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
            TrackGroup trackGroup = trackGroupArray.trackGroups.get(groupIndex);
            // Set only for groups whose type is 5; it enables the tie-break below that spreads
            // such groups onto renderers with no groups yet.
            int metadataGroup = trackGroup.type == 5 ? 1 : 0;
            int rendererIndex = 0;
            // Starting at the unmapped slot with level 0 means a group stays unmapped unless some
            // renderer reports support above 0.
            int bestRendererIndex = rendererCapabilities.length;
            int bestSupportLevel = 0;
            boolean bestRendererIsUnassociated = true;
            while (rendererIndex < rendererCapabilities.length) {
                RendererCapabilities renderer = rendererCapabilities[rendererIndex];
                int trackIndex = 0;
                int supportLevel = 0;
                while (true) {
                    groupLength = trackGroup.length;
                    if (trackIndex >= groupLength) {
                        break;
                    }
                    // A renderer's score is the highest format support over the group's formats;
                    // for example, formats scoring 2 and 3 give 3.
                    supportLevel = Math.max(supportLevel, RendererCapabilities.getFormatSupport(renderer.supportsFormat(trackGroup.formats[trackIndex])));
                    trackIndex++;
                }
                boolean rendererIsUnassociated = rendererTrackGroupCounts[rendererIndex] == 0;
                // A strictly higher score wins, so on a plain tie the earliest renderer keeps the
                // group; for type 5 groups, a tie moves the group to a renderer with no groups yet
                // when the current best already has some.
                if (supportLevel > bestSupportLevel || (supportLevel == bestSupportLevel && metadataGroup != 0 && !bestRendererIsUnassociated && rendererIsUnassociated)) {
                    bestRendererIndex = rendererIndex;
                    bestSupportLevel = supportLevel;
                    bestRendererIsUnassociated = rendererIsUnassociated;
                }
                rendererIndex++;
            }
            int[] formatSupport;
            // Unmapped groups get an all-zero support array, while a mapped group stores the full
            // supportsFormat value for each of its formats.
            if (bestRendererIndex == rendererCapabilities.length) {
                formatSupport = new int[trackGroup.length];
            } else {
                RendererCapabilities bestRenderer = rendererCapabilities[bestRendererIndex];
                formatSupport = new int[trackGroup.length];
                for (int i = 0; i < trackGroup.length; i++) {
                    formatSupport[i] = bestRenderer.supportsFormat(trackGroup.formats[i]);
                }
            }
            // Groups are appended to a renderer's slot in their original order, so group indices
            // in MappedTrackInfo follow the input order within each renderer.
            int groupCount = rendererTrackGroupCounts[bestRendererIndex];
            rendererTrackGroups[bestRendererIndex][groupCount] = trackGroup;
            rendererFormatSupports[bestRendererIndex][groupCount] = formatSupport;
            rendererTrackGroupCounts[bestRendererIndex] = rendererTrackGroupCounts[bestRendererIndex] + 1;
        }
        TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[rendererCapabilities.length];
        String[] rendererNames = new String[rendererCapabilities.length];
        int[] rendererTrackTypes = new int[rendererCapabilities.length];
        for (int i = 0; i < rendererCapabilities.length; i++) {
            int groupCount = rendererTrackGroupCounts[i];
            Object emptyTrackGroups = TrackGroupArray.EMPTY;
            TrackGroup[] groups = rendererTrackGroups[i];
            // Trims the oversized slot down to the groups actually assigned, which may be none.
            TrackGroup[] copiedGroups = Util.nullSafeArrayCopy(groups, groupCount);
            rendererTrackGroupArrays[i] = new TrackGroupArray(copiedGroups);
            rendererFormatSupports[i] = Util.nullSafeArrayCopy(rendererFormatSupports[i], groupCount);
            rendererNames[i] = rendererCapabilities[i].getName();
            rendererTrackTypes[i] = rendererCapabilities[i].getTrackType();
        }
        // The trailing slot holds the groups whose best score stayed at 0; they become
        // unmappedTrackGroups.
        int unmappedGroupCount = rendererTrackGroupCounts[rendererCapabilities.length];
        Object emptyUnmappedTrackGroups = TrackGroupArray.EMPTY;
        TrackGroup[] unmappedGroups = rendererTrackGroups[rendererCapabilities.length];
        TrackGroup[] copiedUnmappedGroups = Util.nullSafeArrayCopy(unmappedGroups, unmappedGroupCount);
        MappedTrackInfo mappedTrackInfo = new MappedTrackInfo(rendererNames, rendererTrackTypes, rendererTrackGroupArrays, rendererMixedMimeTypeAdaptationSupports, rendererFormatSupports, new TrackGroupArray(copiedUnmappedGroups));
        Pair<RendererConfiguration[], ExoTrackSelection[]> selectTrackGroups = selectTrackGroups(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports);
        TrackSelection[] trackSelections = selectTrackGroups.second;
        List[] rendererSelections = new List[trackSelections.length];
        for (int i = 0; i < trackSelections.length; i++) {
            TrackSelection trackSelection = trackSelections[i];
            // A null selection becomes an empty list, so the matching loop below finds nothing
            // selected for that renderer.
            rendererSelections[i] = trackSelection != null ? ImmutableList.of(trackSelection) : ImmutableList.of();
        }
        ImmutableList.Builder groupsBuilder = new ImmutableList.Builder<>();
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.rendererCount; rendererIndex++) {
            TrackGroupArray rendererGroups = mappedTrackInfo.rendererTrackGroups[rendererIndex];
            List selections = rendererSelections[rendererIndex];
            for (int groupIndex = 0; groupIndex < rendererGroups.length; groupIndex++) {
                TrackGroup trackGroup = rendererGroups.trackGroups.get(groupIndex);
                int trackCount = mappedTrackInfo.rendererTrackGroups[rendererIndex].trackGroups.get(groupIndex).length;
                int[] handledTrackIndices = new int[trackCount];
                int handledCount = 0;
                for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                    // Only tracks whose format-support part equals 4 are gathered here, and only
                    // they feed the adaptive-support minimum below.
                    if (RendererCapabilities.getFormatSupport(mappedTrackInfo.rendererFormatSupports[rendererIndex][groupIndex][trackIndex]) == 4) {
                        handledTrackIndices[handledCount] = trackIndex;
                        handledCount++;
                    }
                }
                int[] adaptiveTrackIndices = Arrays.copyOf(handledTrackIndices, handledCount);
                int position = 0;
                // Starts at 16 and is lowered to the smallest adaptive support among the gathered
                // tracks; with no gathered tracks it stays 16, and the group is reported as
                // adaptive.
                int adaptiveSupport = 16;
                String firstMimeType = null;
                boolean hasMixedMimeTypes = false;
                for (int trackIndex : adaptiveTrackIndices) {
                    String mimeType = mappedTrackInfo.rendererTrackGroups[rendererIndex].trackGroups.get(groupIndex).formats[trackIndex].sampleMimeType;
                    if (position == 0) {
                        firstMimeType = mimeType;
                    } else {
                        hasMixedMimeTypes |= !Util.areEqual(firstMimeType, mimeType);
                    }
                    adaptiveSupport = Math.min(adaptiveSupport, RendererCapabilities.getAdaptiveSupport(mappedTrackInfo.rendererFormatSupports[rendererIndex][groupIndex][position]));
                    position++;
                }
                // When the gathered tracks differ in sample MIME type, the renderer's mixed MIME
                // type adaptation support also caps the result.
                if (hasMixedMimeTypes) {
                    adaptiveSupport = Math.min(adaptiveSupport, mappedTrackInfo.rendererMixedMimeTypeAdaptationSupports[rendererIndex]);
                }
                boolean adaptiveSupported = adaptiveSupport != 0;
                int[] trackSupport = new int[trackGroup.length];
                boolean[] trackSelected = new boolean[trackGroup.length];
                // A track is marked selected when any of this renderer's selections has an equal
                // track group and contains that track index; the first match ends the search.
                for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                    trackSupport[trackIndex] = RendererCapabilities.getFormatSupport(mappedTrackInfo.rendererFormatSupports[rendererIndex][groupIndex][trackIndex]);
                    int selectionIndex = 0;
                    while (true) {
                        if (selectionIndex >= selections.size()) {
                            break;
                        }
                        TrackSelection selection = (TrackSelection) selections.get(selectionIndex);
                        if (selection.getTrackGroup().equals(trackGroup) && selection.indexOf(trackIndex) != -1) {
                            trackSelected[trackIndex] = true;
                            break;
                        } else {
                            selectionIndex++;
                        }
                    }
                }
                groupsBuilder.add(new Tracks.Group(trackGroup, adaptiveSupported, trackSupport, trackSelected));
            }
        }
        // Unmapped groups come after every renderer's groups, keep their input order, and are
        // never adaptive, supported or selected.
        TrackGroupArray unmappedTrackGroups = mappedTrackInfo.unmappedTrackGroups;
        for (int i = 0; i < unmappedTrackGroups.length; i++) {
            TrackGroup trackGroup = unmappedTrackGroups.trackGroups.get(i);
            int[] trackSupport = new int[trackGroup.length];
            Arrays.fill(trackSupport, 0);
            boolean[] trackSelected = new boolean[trackGroup.length];
            groupsBuilder.add(new Tracks.Group(trackGroup, false, trackSupport, trackSelected));
        }
        Object tracksInfo = Tracks.info;
        groupsBuilder.ProtoBufTypeBuilder = true;
        Tracks tracks = new Tracks(ImmutableList.findIgnoreUnknownProperties(groupsBuilder.findIgnoreUnknownProperties, groupsBuilder.BuiltInFictitiousFunctionClassFactory));
        RendererConfiguration[] rendererConfigurations = selectTrackGroups.first;
        ExoTrackSelection[] selectedTracks = selectTrackGroups.second;
        // The result carries the subclass's configurations and selections together with the built
        // Tracks and the mapping used to make them.
        return new TrackSelectorResult(rendererConfigurations, selectedTracks, tracks, mappedTrackInfo);
    }
}
